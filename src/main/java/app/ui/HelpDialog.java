/*
 * Modal tutorial window: an animated image above wrapped help text in a scroll pane, with a close
 * button in a row below. Constructing it records in preferences that help has been seen.
 * buildContent reads the help text, swaps its [TITLE] and [BOLD] markers for colour tags, and
 * sizes the image and text from the stage's shape, while a repeating action passes the image to a
 * HelpImageCycler every 0.8 seconds.
 */
package app.ui;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import app.dialog.ModalWindow;

/** Help dialog: tutorial */
public class HelpDialog extends ModalWindow {
	/** page number to display */
	int page = 1;

	/** parent game */
	UiManager game;



	/** constructor */
	public HelpDialog (UiManager game) {
		super(game.translate("window_help_title"), game.getSkin(), "dialog");
		this.game = game;

		// mark the tutorial as shown
		Preferences prefs = game.getPreferences();
		// Writes and flushes only the first time, so later openings do no preference writes.
		if (!prefs.getBoolean("shown_help", false) ) {
			prefs.putBoolean("shown_help", true).flush();
		}
	}





	@Override
	public ModalWindow.Bounds computeBounds (Stage stage) {
		// Built from two fixed 160 values and 99% of the stage's width and height.
		return new ModalWindow.Bounds(
			160.0f, 160.0f,
			stage.getWidth() * 0.99f,
			stage.getHeight() * 0.99f);
	}







	@Override
	public void buildContent (Stage stage) {
		final String loadedText = game.loadHelpText();
		final String name = game.translate("NAME");
		final String version = game.translate("VERSION");
		// The name and version line is appended before the replacements, so any markers in it are
		// converted too.
		final String helptext =
			( loadedText +
			  "\"" + name + "\" v." + version + "\n"
			).replace("[TITLE]", "[#00AEFF]")
			 .replace("[BOLD]", "[#73D2D5]");


		// Compute some of the sizes
		float stageWidth = stage.getWidth();
		float stageHeight = stage.getHeight();
		boolean landscape = (stageWidth > stageHeight);
		// Text wraps at 65% of the width in landscape and 85% in portrait; a 1280x720 stage gives
		// round(832) = 832.
		final float wrapwidth = Math.round(stageWidth* (landscape ? 0.65f : 0.85f));

		pad(game.gridSize);
		padTop(game.gridSize*3);

		Skin skin = getSkin();

		Table bigTable = new Table(skin);
		// The content table takes all spare space in the first row, which keeps the close button
		// in its own row beneath.
		add(bigTable).expand().fill();
		row();

		Table controlTable = new Table(skin);
		add(controlTable);


		TextureAtlas.AtlasRegion help1 = game.getAssets().helpAtlas.findRegion("help1");
		// Divide the width in this many pieces
		float sizeDivider = landscape ? 2.5f : 1.2f;
		float frac = 0.9f;
		float sizex = Math.round(stageWidth * frac / sizeDivider);
		// On 1280x720, sizex = round(1280*0.9/2.5) = 461 and sizey = round(437.95)*0.75 = 438*0.75
		// = 328.5; portrait divides by 1.2, so the image fills more of the narrower width.
		float sizey = Math.round(sizex * 0.95f) * (0.75f);
		float pad = game.gridSize * 0.5f;

		final Image image = new Image(new TextureRegionDrawable(help1));
		image.setScaling(Scaling.fit);
		image.setName("image2");
		Table imageTable = new Table();
		imageTable.add(image).size(sizex, sizey).pad(pad/2).padBottom(pad*2);

		// Repeats 9999 times with a 0.8 s wait before each run, about 2.2 hours of cycling.
		image.addAction(
			Actions.repeat(9999,
				Actions.sequence(
					Actions.delay(0.8f),
					Actions.run(new HelpImageCycler(this, image))
				)
			)
		);

		Label textLabel = new Label(helptext, skin);
		textLabel.setWrap(true);
		Table mainTable = new Table(skin);
		mainTable.add(imageTable);
		mainTable.row().pad(game.gridSize/2);
		mainTable.add(textLabel).pad(game.gridSize/4).width(wrapwidth);

		bigTable.add(new ScrollPane(mainTable, skin));

		// Close the dialog
		Actor okButton = new TextButton(game.translate("but_label_close"), skin, "button_big");
		okButton.addListener(new DismissClickListener(this));
		controlTable.add(okButton).size(okButton.getWidth() * 1.5f, okButton.getHeight() * 1.3f)
			.padTop(game.gridSize);

	}


}
