/*
 * In-game menu window: buildContent stacks one big button for each option from 2 to 7, each named
 * and labelled from its translation key and wired to a MenuClickListener with its index. onShown
 * then overlays icons on the buttons it finds by those names, using their laid-out positions.
 * Names with no matching button are skipped.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.dialog.ModalWindow;
import app.promo.StringUtil;

/** The in-game menu */
public class OptionsDialog extends ModalWindow {
	/** parent game */
	final UiManager game;
	final BaseScreen screen;



	/** constructor */
	public OptionsDialog (BaseScreen screen) {
		super(screen.getContext().translate("optionsmenu_title"), screen.getContext().getSkin(), "dialog");
		this.game = screen.getContext();
		this.screen = screen;
	}




	/**
	 * Places the icon in the button's parent at the button's left edge rather than inside the
	 * button, so the label layout is left untouched; empty names, null icons and names not found
	 * on the stage change nothing.
	 */
	private void addIconToButton (final String buttonName, final TextureRegion icon) {
		if (StringUtil.isEmpty(buttonName) || icon == null) {
			return;
		}

		final TextButton button = getStage().getRoot().findActor(buttonName);
		if (button != null) {
			final float iconSize = button.getHeight() * 0.75f;
			CharSequence buttonText = button.getText();
			GlyphLayout glayout = new GlyphLayout(button.getStyle().font, buttonText);
			float iconX = button.getX() + game.uiScale * 0.25f;
			// center in allotted space
			float iconY = button.getY() + button.getHeight() * 0.52f - iconSize / 2.0f;

			Image butImage = new Image(icon);
			butImage.setPosition(iconX, iconY);
			butImage.setSize(iconSize, iconSize);
			// Lets taps pass through to the button underneath.
			butImage.setTouchable(Touchable.disabled);
			button.getParent().addActor(butImage);
		}
	}




	@Override
	public void buildContent (Stage stage) {
		pad(game.gridSize);
		padTop(game.gridSize * 2.5f);

		Skin skin = getSkin();
		Table bigTable = new Table(skin);
		add(bigTable).expand().fill();

		// Option 1 is skipped, so no button carries that name or option.
		for (int i=1; i<=7; i++) {
			if (i==1) continue;

			final String buttonName = "optionsmenu_but" + i;
			TextButton thisButton = new TextButton("    " + game.translate(buttonName) + "    ", skin, "button_big");
			thisButton.setName(buttonName);
			thisButton.addListener(new MenuClickListener(this, i));
			bigTable.row();
			bigTable.add(thisButton).padTop(game.gridSize/2).expand().fill();
		}
	}




	@Override
	public void onShown (Stage stage) {
		addIconToButton("optionsmenu_but1", game.getAssets().uiMenuAtlas.findRegion("butgame") );
		addIconToButton("optionsmenu_but2", game.getAssets().uiMenuAtlas.findRegion("buthome") );
		addIconToButton("optionsmenu_but3", game.getAssets().uiMenuAtlas.findRegion("buthelp") );
		addIconToButton("optionsmenu_but4", game.getAssets().uiMenuAtlas.findRegion("butsettings") );
		addIconToButton("optionsmenu_but5", game.getAssets().uiMenuAtlas.findRegion("buttrophy2") );
		addIconToButton("optionsmenu_but6", game.getAssets().uiMenuAtlas.findRegion("butshare") );
	}

}
