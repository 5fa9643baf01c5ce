/*
 * Builds two transparent themed text buttons side by side, centred vertically in a given area,
 * adds them to a holder table and hides them on request. layout must run first: until it does,
 * both buttons are null and hideButtons returns without doing anything. The left button's final
 * width decides where the right button starts, so the left one is sized and placed first.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.dialog.ButtonTheme;
import app.dialog.LabelAttacher;

public class ButtonPanel {
	final GameScreen owner;
    UiManager game;
    AssetLoader theme;
    Rectangle bounds;
    Rectangle leftBounds;
    Rectangle rightBounds;
    
    TextButton leftButton;
    TextButton rightButton;

    public ButtonPanel(GameScreen owner) {
    	this.owner = owner;
    }
    
    public void layout(UiManager game, Table holder, Rectangle area) {
        this.game  = game;
        theme = game.getAssets();
        bounds = area;
        // Horizontal margin as a share of the screen width, not the area width; for a
        // 1080-pixel-wide screen it comes to about 14.4 pixels.
        float inset = Gdx.graphics.getWidth() * 0.04000002f / 3f;
        // Both buttons share this height of three icon sizes, whatever the area height is.
        float bHeight = game.iconSize * 3;
        
        leftButton = new TextButton("", game.getSkin(), "button_normal");
        
        leftButton.setStyle(LabelAttacher.buildStyle(leftButton, game.getAssets().themeLoader.defaultStyle));
        ButtonTheme.apply(leftButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, theme.uiControlsAtlas); 
        leftButton.addListener(new LeftButtonListener(this));

        // The widths come to 96% of the area width, and the inset shifts both buttons right.
        leftButton.setSize(area.width*0.52f, bHeight);
        // Centring: area.y + area.height/2 - height/2 puts the button's middle on the area's
        // middle line.
        leftButton.setPosition(area.x + inset, area.y + area.height / 2f - leftButton.getHeight() / 2f);
        leftButton.setVisible(true);
        
        holder.addActor(leftButton);

        rightButton = new TextButton("", game.getSkin(), "button_normal");
        rightButton.setStyle(LabelAttacher.buildStyle(rightButton, game.getAssets().themeLoader.defaultStyle));

        ButtonTheme.apply(rightButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, theme.uiControlsAtlas); 
        rightButton.addListener(new RightButtonListener(this));
        
        rightButton.setSize(area.width*0.44f, bHeight);
        // x = area.x + inset + left width, which is exactly the left button's right edge, so the
        // two buttons touch with no gap between them.
        rightButton.setPosition(area.x + leftButton.getWidth() + inset, area.y + area.height / 2f - rightButton.getHeight() / 2f);
        rightButton.setVisible(true);
        
        holder.addActor(rightButton);
        // These rectangles copy the positions at this moment and do not follow the buttons if they
        // move later.
        leftBounds = new Rectangle(leftButton.getX(), leftButton.getY(), leftButton.getWidth(), leftButton.getHeight());
        rightBounds = new Rectangle(rightButton.getX(), rightButton.getY(), rightButton.getWidth(), rightButton.getHeight());
    }

	/**
	 * Hides the left and right buttons.
	 */
	public void hideButtons(GameRecord record) {
		// Returns quietly when layout has not run yet.
		if (leftButton == null || rightButton == null) return;
		GameState gameState = record.state;
		leftButton.setVisible(false);
		rightButton.setVisible(false);
	}
}
