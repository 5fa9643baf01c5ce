/*
 * Builds a modal window on the given stage with a wrapped message, a clickable description and
 * three stacked buttons, all sized from the stage. Each button passes its number from 1 to 3
 * through ChoiceClickListener to the listener given to the constructor, and the window then hides.
 * Clicking the description opens the url field through OpenUrlListener.
 */
package app.consent.ui;

import app.consent.StyleNames;
import app.dialog.ButtonTheme;
import app.dialog.ModalWindow;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ConsentDialog extends ModalWindow {
	/**
	 * Receives 1, 2 or 3, matching the buttons from top to bottom.
	 */
	public static interface ChoiceListener {
		public void onChoice(int n);
	}

	TextureAtlas atlas;
	/**
	 * ChoiceClickListener reads this at click time, so it may be null; a click then only closes
	 * the window.
	 */
	ChoiceListener choiceListener = null;
	String message;
	String description;
	String url;
	String option1Text;
	String option2Text;
	String option3Text;

	public ConsentDialog(Skin skin, TextureAtlas atlas, String title, String message, String description,
			String url, String option1Text, String option2Text, String option3Text,
			ChoiceListener listener) {
		super(title, skin, StyleNames.dialog);
		this.atlas = atlas;
		this.message = message;
		this.description = description;
		this.url = url;
		this.option1Text = option1Text;
		this.option2Text = option2Text;
		this.option3Text = option3Text;
		this.choiceListener = listener;
	}

	@Override
	public void buildContent(Stage stage) {
		float stageWidth = stage.getWidth();
		float stageHeight = stage.getHeight();
		float m = stageWidth < stageHeight ? stageWidth : stageHeight;
		// Padding is 5% of the shorter stage side, so an 800x480 stage gives 24; the top gets
		// twice that.
		float padding = m * 0.05f;

		// Our padding
		pad(padding);
		padTop(padding * 2);

		Skin skin = getSkin();

		Table messageTable = new Table(skin);
		add(messageTable).expand().fill();
		row();
		Table buttonTable = new Table(skin);
		add(buttonTable);

		// Width of the content is...
		float r = stageWidth > stageHeight ? 0.65f : 0.85f;
		// Content takes 65% of the width in landscape and 85% in portrait, so an 800x480 stage
		// gives 520.
		float contentWidth = Math.round(stageWidth * r);

		// Prepare the message and description
		{
			Label label = new Label(message, skin, StyleNames.defaultStyle);
			label.setWrap(true);
			Label descriptionLabel = new Label(description, skin, StyleNames.labelSmall);

			descriptionLabel.setWrap(true);

			Table table = new Table(skin);

			Cell cell;
			cell = table.add(label);
			cell.pad(padding / 4).width(contentWidth);
			table.row();
			cell = table.add(descriptionLabel);
			cell.pad(padding / 4).width(contentWidth);

			// Make the label clickable to open an URL
			descriptionLabel.setTouchable(Touchable.enabled);
			descriptionLabel.addListener(new OpenUrlListener(this));

			// Only vertical scrolling is enabled, so long text wraps at the content width and
			// scrolls up and down.
			ScrollPane spane = new ScrollPane(table, skin, StyleNames.scrollPaneTransparent);
			messageTable.add(spane);
			spane.setScrollingDisabled(true, false);
		}

		// Add all the buttons for action
		for(int n = 1; n <= 3; ++n) {
			String text;
			if(n == 1) {
				text = option1Text;
			} else if(n == 2) {
				text = option2Text;
			} else {
				text = option3Text;
			}
			TextButton tbA = new TextButton(text, skin, StyleNames.buttonNormal);
			tbA.addListener(new ChoiceClickListener(this, n));
			Cell<?> cellA;
			cellA = buttonTable.add(tbA);
			// Each button is as wide as the content and 10% taller than its own height.
			cellA.size(contentWidth, tbA.getHeight() * 1.1f).padTop(padding / 4).expand();
			cellA.padLeft(padding / 2).padRight(padding / 2);
			buttonTable.row();

			ButtonTheme.apply(tbA, StyleNames.fontSmall);

			// Only button 1 gets the first color pair; buttons 2 and 3 share the second. In each
			// pair, the pressed color is also passed as the third color.
			if(n == 1) {
				// "Accept" button color
				Color c = new Color(0xBA42DFFF);
				Color cPressed = new Color(0xFF59DFFF);
				ButtonTheme.apply(
						tbA,
						ButtonTheme.ButtonStyle.STYLE_CUSTOM,
						atlas, c, cPressed, cPressed);
			} else {
				// "Nope" button color
				Color c = new Color(0x606080DF);
				Color cPressed = new Color(0x8080A0DF);
				ButtonTheme.apply(
						tbA,
						ButtonTheme.ButtonStyle.STYLE_CUSTOM,
						atlas, c, cPressed, cPressed);
			}
		}
	}
}
