/*
 * Builds a fixed bar across the given area. It lays a translucent background, then square buttons
 * sized 85% of the bar height, each with a listener that receives this panel. Back sits at the
 * left edge, menu at the right and theme to its left, and game screens add boardset and undo
 * further left. An empty value label is then placed against a stored right-hand offset, and a
 * sky-coloured title follows the back button. backButton, valueLabel, titleLabel and labelOffset
 * stay in fields once setUp has run.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Top bar with back, menu and theme buttons, a value label and a title.
 */
public class TopBarPanel
{
	final BaseScreen screen;
	Rectangle area;
	Label titleLabel;
	Label valueLabel;
	/**
	 * Reference x for the value label, computed in setUp from the bar width, the button size and
	 * the label height.
	 */
	float labelOffset;
	/**
	 * Kept so the title can be placed after the back button's width.
	 */
	ImageButton backButton;
	Table panel;
	AssetLoader assets;
	UiManager game;
	boolean isMenuOpen = false;

	public TopBarPanel(final BaseScreen screen)
	{
		this.screen = screen;
	}

	public void setUp(final UiManager context, final Table panel, final Rectangle area, final String title, final boolean isGameScreen)
	{
		game = context;
		this.assets = game.getAssets();
		this.area = area;
		this.panel = panel;

		Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		// Same one-pixel texture stretched over the area, in the bar's own colour.
		pm.setColor(new Color(0x404040A0));
		pm.fill();

		Image background = new Image(new Texture(pm));
		pm.dispose();
		background.setPosition(area.x, area.y);
		background.setSize(area.width, area.height);
		panel.addActor(background);

		int w = Gdx.graphics.getWidth();

		float buttonSize = area.height * 0.85f;
		{
			// button back
			ImageButton backButton = new ImageButton(new TextureRegionDrawable(context.getAssets().findMenuRegion("butback")));
			// The local shadows the field, so the field is set explicitly; the title placement
			// below reads it.
			this.backButton = backButton;
			backButton.addListener(new BackListener(this));
			backButton.setSize(buttonSize, buttonSize);
			// Buttons are centred vertically; with a bar 70 high at y 930, the size is 59.5 and y
			// = 930 + 35 - 29.75 = 935.25.
			backButton.setPosition(0.0f, area.y + (area.height / 2.0f) - (backButton.getHeight() / 2.0f));
			panel.addActor(backButton);

			// menu button
			ImageButton menuButton = new ImageButton(new TextureRegionDrawable(context.getAssets().findMenuRegion("butmenu")));
			menuButton.addListener(new MenuButtonListener(this, panel));
			menuButton.setSize(buttonSize, buttonSize);
			// Right-side buttons step left by one buttonSize each: menu at width - size, then
			// theme, boardset and undo; width 1000 and size 59.5 give 940.5, 881, 821.5 and 762.
			menuButton.setPosition(area.getWidth() - buttonSize, area.y + (area.height / 2.0f) - (menuButton.getHeight() / 2.0f));
			panel.addActor(menuButton);

			// theme button
			ImageButton themeButton = new ImageButton(new TextureRegionDrawable(context.getAssets().findMenuRegion("buttheme")));
			themeButton.addListener(new ThemeButtonListener(this));
			themeButton.setSize(buttonSize, buttonSize);

			themeButton.setPosition(area.getWidth() - buttonSize - buttonSize, area.y + (area.height / 2.0f) - (menuButton.getHeight() / 2.0f));
			panel.addActor(themeButton);

			// boardset button
			if (isGameScreen)
			{
				ImageButton boardSetButton = new ImageButton(new TextureRegionDrawable(context.getAssets().findMenuRegion("butboardset")));
				boardSetButton.addListener(new BoardSetButtonListener(this));
				boardSetButton.setSize(buttonSize, buttonSize);

				boardSetButton.setPosition(area.getWidth() - buttonSize - buttonSize - buttonSize, area.y + (area.height / 2.0f) - (menuButton.getHeight() / 2.0f));
				panel.addActor(boardSetButton);

				// undo button
				ImageButton undoButton = new ImageButton(new TextureRegionDrawable(context.getAssets().findMenuRegion("butundo")));
				undoButton.addListener(new UndoButtonListener(this));
				undoButton.setSize(buttonSize, buttonSize);
				undoButton.setPosition(area.getWidth() - buttonSize - buttonSize - buttonSize - buttonSize, area.y + (area.height / 2.0f) - (menuButton.getHeight() / 2.0f));
				panel.addActor(undoButton);
			}
		}

		//////////////////////////////////////////
		float leftPadding = area.width * 0.01f;

		{
			// value label
			final float iconSize = context.iconSize;
			final float dim = context.uiScale;
			{
				Label label = new Label("", game.getSkin());
				this.valueLabel = label;

				final BitmapFont font = label.getStyle().font;
				GlyphLayout layout = new GlyphLayout(font, "");
				// A new Label already holds its preferred size from the skin font, so this is the
				// text height.
				float labelHeight = label.getHeight();
				float menuButtonWidth = labelHeight * 2.0f;
				// Twice the label height stands in for the space kept free to the right; e.g.
				// width 1000, buttonSize 59.5, labelHeight 20 and padding 10 give 890.5.
				this.labelOffset = area.width - buttonSize - menuButtonWidth - leftPadding;
				// The layout measures an empty string, so its width is 0 and the label starts
				// exactly at labelOffset.
				label.setPosition(labelOffset - layout.width, area.y + (area.height / 2.0f) - (labelHeight / 2.0f));
				panel.addActor(label);
			}
		}

		///////////////////////////////////////////////////////////////////
		{
			// -- Label title
			{
				Label label = new Label(title, game.getSkin(), "label_big");
				label.setColor(Color.SKY);
				// The title starts one padding left of the back button's right edge, so it
				// overlaps the button slightly.
				label.setPosition(backButton.getWidth() - leftPadding, area.y + (area.height / 2.0f) - (label.getHeight() / 2.0f));
				// Disabling touch lets taps on the overlap reach the back button beneath.
				label.setTouchable(Touchable.disabled);
				panel.addActor(label);
				titleLabel = label;
			}

		}

	}

}
