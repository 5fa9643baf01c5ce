/*
 * Builds a modal settings menu and keeps it in step with the saved settings. buildContent fills a
 * scrollable column with setting rows (sound plus a volume slider, language, orientation,
 * fullscreen, and cast only when the flag is set), then action rows (help, share, rate, privacy,
 * premium, about), and finally adds a close button below. Each row gets a listener that carries
 * the row's index, so the index tells handlers which row was used. Setting rows are named
 * "WINDOW_SETTING" plus their index, and refreshValues finds them by that name to redraw labels
 * and images from the current save data. refreshValues also reads volumeSlider, so it must run
 * only after buildContent has created it.
 */
package app.ui;

import app.dialog.ActionCallback;
import app.dialog.ImageTitleRow;
import app.dialog.LabelImageRow;
import app.dialog.MessageRow;
import app.dialog.ModalWindow;
import app.dialog.VolumeSlider;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

public class MenuDialog extends ModalWindow{

	/**
	 * Taken from owner.settings. Every translation, asset lookup and save-data read in this dialog
	 * goes through it.
	 */
	final UiManager game;
	final MainGame owner;
	final ActionCallback listener;

	/**
	 * Stays null until buildContent creates the sound row (index 1). That row is never skipped, so
	 * the slider always exists after the build.
	 */
	VolumeSlider volumeSlider = null;
	public MenuDialog(MainGame owner, ActionCallback listener){
		// The window title is translated once, here. refreshValues does not update it.
		super(owner.settings.translate("window_settings_title"), owner.settings.getSkin(), "dialog");
		this.owner = owner;
		this.game = owner.settings;
		this.listener = listener;
	}
	
	/**
	 * Call it to refresh texts & images in case they have changed...
	 */
	public void refreshValues(){
		// Covers indices 1 to 6, using the same index numbering and case bodies as the build loop,
		// so a refreshed row looks the same as a newly built one.
		for(int i=0; i<6; i++){
			int index = 1+i;
			// revalidate values
			TextureRegion image = null;
			// Index 2 matches no case, so it keeps an empty label and a null image. No row with
			// that name is ever built, so the null check below skips it.
			String labelText = "";
			switch(index){
				case 1: // Zvok
					labelText = game.translate("window_settings_sounds");
					image = game.getSaveData().soundsEnabled ? game.getAssets().uiControlsAtlas.findRegion("blue_boxCheckmark") : game.getAssets().uiControlsAtlas.findRegion("grey_box");
					break;
				case 3: // jezik
					labelText = game.translate("window_settings_language");
					image = game.getAssets().findLangRegion(game.getLanguageCode());
					break;
				case 4:
					labelText = game.translate("window_settings_orientation");
					image = game.getAssets().uiControlsAtlas.findRegion("orientation"+game.getSaveData().orientation);
					break;
				case 5: // celozaslonski nacin (FULLSCREEN)
					labelText = game.translate("window_settings_fullscreen");
					image = (game.getSaveData().fullscreen == 1 ? game.getAssets().uiControlsAtlas.findRegion("blue_boxCheckmark") : game.getAssets().uiControlsAtlas.findRegion("grey_box"));
					break;
				case 6: // OBVESTILA (NOTIFICATIONS)
					labelText = game.translate("window_settings_notifications");
					image = game.getSaveData().notificationsEnabled ? game.getAssets().uiControlsAtlas.findRegion("blue_boxCheckmark") : game.getAssets().uiControlsAtlas.findRegion("grey_box");
					break;
				default:
					break;
			}

			// posodobi vrstico, ce obstaja
			LabelImageRow itemRow = findActor("WINDOW_SETTING"+(index));
			// Rows 2 and 6 are never built, and row 5 is not built on iOS. findActor returns null
			// for those rows, and they are skipped.
			if(itemRow != null){
				itemRow.setContent(labelText, image);
			}
		}
		// The stored volume is multiplied by 100 for the slider, so a stored 0.5 shows as 50.
		volumeSlider.setVolume(game.getSaveData().soundsVolume*100f);
	}
	
	@Override
	public void buildContent(Stage stage){
		// Sets the same padding on every side, then replaces the top padding with three times that
		// amount, which leaves room for the title.
		pad(game.gridSize);
		padTop(game.gridSize * 3);
		final Skin skin = getSkin();
		
		
		float iconHeight = game.iconSize;
		final Table dialog = new Table(skin);
		// Layout is two cells stacked vertically. The upper cell expands to hold the scroll pane,
		// and the lower cell holds the close button.
		add(dialog).expand().fill();
		row();
		final Table buttonTable = new Table(skin);
		add(buttonTable);
		final Table dialogTable = new Table(skin);
		
		// 1x1 pixmaps for separators and backgrounds
		// -----------------------------------------------------------
		Pixmap whitePixmapAllFilled = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		whitePixmapAllFilled.setColor(Color.WHITE);
		whitePixmapAllFilled.fill();
		
		Pixmap transparent1x1Pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		transparent1x1Pixmap.setColor(Color.CLEAR);
		transparent1x1Pixmap.fill();

		Pixmap blackTransparentPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		// The colour int is RGBA8888, so the last byte is alpha. 0x40 is 64 of 255, about a
		// quarter opacity.
		blackTransparentPixmap.setColor(new Color(0x20202040));
		blackTransparentPixmap.fill();
		
		Pixmap greyTransparentPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		greyTransparentPixmap.setColor(new Color(0xAAAAAA40));
		greyTransparentPixmap.fill();
		
		SpriteDrawable darkTransparentBg = new SpriteDrawable(new Sprite(new Texture(blackTransparentPixmap)));
		SpriteDrawable darkTransparentBgDisabled = new SpriteDrawable(new Sprite(new Texture(greyTransparentPixmap)));
		// -----------------------------------------------------------
		final ValueChangeForwarder actions = new ValueChangeForwarder(this);
		
		// The row width is the smaller of 80% of the stage width and 30 UI-scale units, rounded.
		// Example: stage width 1000 and uiScale 20 give min(800, 600) = 600.
		float imgWidth = Math.round(Math.min(stage.getWidth() * 0.8f, game.uiScale * 30));
		float imgHeight = Math.round(game.iconSize * 4f);
		
		final ScrollPane paneDialogSettings = new ScrollPane(dialogTable, skin);
		for(int i=0; i<7; i++){
			int index = 1+i;
			// Decides which rows are built: rows 2 and 6 never, row 7 only when the flag is set,
			// and row 5 not on iOS.
			if(index == 2 || index == 6 || (index == 7 && !game.isFlagSet()) || (game.isIos && index == 5)){ // vrstici 2 in 6 se ne prikazeta, 7 le ob zastavici, FULLSCREEN ni dostopen za iOS
				continue;
			}
			String labelText = "";
			TextureRegion image = null;
			SpriteDrawable bgDisabled = null;
			switch(index){
				case 1: // Zvok
					labelText = game.translate("window_settings_sounds");
					image = game.getSaveData().soundsEnabled ? game.getAssets().uiControlsAtlas.findRegion("blue_boxCheckmark") : game.getAssets().uiControlsAtlas.findRegion("grey_box");
					bgDisabled = darkTransparentBgDisabled;
					break;
				case 3: // jezik
					labelText = game.translate("window_settings_language");
					image = game.getAssets().findLangRegion(game.getLanguageCode());
					bgDisabled = darkTransparentBgDisabled;
					break;
				case 4:
					labelText = game.translate("window_settings_orientation");
					image = game.getAssets().uiControlsAtlas.findRegion("orientation"+game.getSaveData().orientation);
					bgDisabled = darkTransparentBgDisabled;
					break;
				case 5: // celozaslonski nacin (FULLSCREEN)
					labelText = game.translate("window_settings_fullscreen");
					image = (game.getSaveData().fullscreen == 1 ? game.getAssets().uiControlsAtlas.findRegion("blue_boxCheckmark") : game.getAssets().uiControlsAtlas.findRegion("grey_box"));
					bgDisabled = darkTransparentBgDisabled;
					break;
				case 6: // OBVESTILA (NOTIFICATIONS)
					labelText = game.translate("window_settings_notifications");
					image = game.getSaveData().notificationsEnabled ? game.getAssets().uiControlsAtlas.findRegion("blue_boxCheckmark") : game.getAssets().uiControlsAtlas.findRegion("grey_box");
					bgDisabled = darkTransparentBgDisabled;
					break;
				case 7: // CAST
					labelText = game.translate("window_settings_cast");
					image = game.getAssets().uiControlsAtlas.findRegion("butcast");
					bgDisabled = darkTransparentBgDisabled;
					break;
				default:
					break;
			}
			
			// Rows with a checkbox image get extra right spacing of two icon sizes. The value is
			// passed to populate as its last argument.
			float right = (index == 1 || index == 2 || index == 5 || index == 6) ? (game.iconSize*2f) : 0f;

			// add row dialog
			final LabelImageRow itemRow = (LabelImageRow) (new LabelImageRow(skin).pad(game.gridSize));
			itemRow.populate(imgWidth, imgHeight, labelText, image, bgDisabled, right);
			// This name is the key refreshValues uses to find the row again, so any rename must
			// change both places.
			itemRow.setName("WINDOW_SETTING"+(index));
			itemRow.addListener(new MenuOptionListener(this, index, actions, stage));
			dialogTable.row();
			Image separator = new Image(new Texture(transparent1x1Pixmap));
			// A transparent spacer between rows. Its height is 1% of the row height, but never
			// less than 1. Example: imgHeight 200 gives 2.
			dialogTable.add(separator).size(imgWidth, Math.max(1, imgHeight/100f)).pad(game.gridSize/4f);
			dialogTable.row();
			dialogTable.add(itemRow).size(imgWidth, imgHeight).padLeft(game.gridSize/4f).padRight(game.gridSize/4f);
			
			// The volume slider goes in directly below the sound row. It is half a row high, and
			// its initial value comes from the same scaling used by refreshValues.
			if(index == 1){
				this.volumeSlider = new VolumeSlider(skin);
				this.volumeSlider.pad(game.gridSize);
				float height = imgHeight/2f;
				Slider slider = this.volumeSlider.populate(imgWidth, height, bgDisabled, height);
				dialogTable.row();
				dialogTable.add(this.volumeSlider).size(imgWidth, height).padLeft(game.gridSize/4f).padRight(game.gridSize/4f);
				this.volumeSlider.setVolume(game.getSaveData().soundsVolume*100f);
				slider.addListener(new VolumeChangeListener(this, slider));
				// The scroll pane is passed to this listener, so the slider's listener can act on
				// the pane.
				slider.addListener(new PaneScrollListener(this, paneDialogSettings));
			}
			
			if(index == 6){ // Sporocilo za obvestila
				String notificationsMsg = game.translate("window_settings_notifications_text");
				
				MessageRow msg = new MessageRow(game.getSkin());
				msg.populate(imgWidth, imgHeight, notificationsMsg, bgDisabled);
				dialogTable.row();
				dialogTable.add(msg).width(imgWidth).padLeft(game.gridSize/4f).padRight(game.gridSize/4f).align(Align.top);
			}
		}

		// Read once before the loop. It chooses which of the two premium descriptions is shown.
		boolean isPremium = game.isCallbackEnabled();
		// Pomoc, Deliti, Ocenjevanje, Politika zasebnosti, premium, O igri
		for(int i=0; i<6; i++){
			// Action rows use indices 10 to 15, which cannot collide with the setting indices 1 to
			// 7 handed to listeners.
			int index = 10+i;
			TextureAtlas.AtlasRegion image = null;
			String labelText = "";
			String labelText2 = "";
			switch(index){
				case 10: // Pomoc
					labelText = game.translate("set_help");
					labelText2 = game.translate("set_help_desc");
					image = game.getAssets().uiControlsAtlas.findRegion("buthelp");
					break;
				case 11: // Deliti
					labelText = game.translate("set_share");
					labelText2 = game.translate("set_share_desc");
					image = game.getAssets().uiControlsAtlas.findRegion("butshare");
					break;
				case 12: // Ocenite namizno igro
					labelText = game.translate("set_rate");
					labelText2 = game.translate("set_rate_desc");
					image = game.getAssets().uiControlsAtlas.findRegion("butrate");
					break;
				case 13: // Privacy policy
					labelText = game.translate("set_privacy");
					labelText2 = game.translate("set_privacy_desc");
					image = game.getAssets().uiControlsAtlas.findRegion("butprivacy");
					break;
				case 14: // Premium
					labelText = game.translate("set_premium");
					labelText2 = game.translate(isPremium ? "set_premium_desc2": "set_premium_desc1");
					image = game.getAssets().uiControlsAtlas.findRegion("icon_premium");
					break;
				case 15: 
					labelText = game.translate("set_about");
					String appName = game.translate("NAME");
					String version = game.translate("VERSION");
					// The about text is the app name in quotes, then "v." and the version. When
					// the callback flag is on, a blank line and the extra version note follow.
					labelText2 = "\""+appName+"\" v."+version+"\n";
					if(game.isCallbackEnabled()){
						labelText2 += "\n"+game.translate("NOADS_VERSION");
					}
					image = game.getAssets().uiControlsAtlas.findRegion("ic_launcher");
					break;
				default:
					break;
			}
			
			float right = (index == 1) ? (iconHeight*2f) : 0f;

			// add row dialog
			ImageTitleRow buttonRow = new ImageTitleRow(skin);
			buttonRow.populate(imgWidth, imgHeight, image, labelText, labelText2, null);
			// MenuItemListener gets the row index. The index is the only thing that tells it which
			// action row was tapped.
			buttonRow.addListener(new MenuItemListener(this, index));
			dialogTable.row();
			// Unlike the spacers above, these separators use the opaque white texture, which draws
			// a visible line between action rows.
			Image separator = new Image(new Texture(whitePixmapAllFilled));
			dialogTable.add(separator).size(imgWidth, Math.max(1, imgHeight/100f)).pad(game.gridSize/4f);
			dialogTable.row();
			dialogTable.add(buttonRow).width(imgWidth).padLeft(game.gridSize/4f).padRight(game.gridSize/4f).padTop(game.gridSize/4f);
		}
		// The pixmaps are released only after every texture has been made from them. A libGDX
		// texture holds its own copy of the pixel data, so the textures stay valid.
		whitePixmapAllFilled.dispose();
		transparent1x1Pixmap.dispose();
		blackTransparentPixmap.dispose();
		greyTransparentPixmap.dispose();
		
		// The scroll pane is added only after all rows exist, so it is placed with its full
		// content.
		dialog.add(paneDialogSettings);
		
		// add close button!
		final TextButton buttonClose = new TextButton(game.translate("but_label_close"), skin, "button_big");
		buttonClose.addListener(new CloseListener(this));
		// The close button is enlarged to 1.5 times its natural width and 1.3 times its natural
		// height.
		buttonTable.add(buttonClose).size(buttonClose.getWidth()*1.5f, buttonClose.getHeight()*1.3f).padTop(game.gridSize);
	}
}
