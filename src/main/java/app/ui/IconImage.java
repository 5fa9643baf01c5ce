/*
 * Image actor showing the particle region for the given type, placed at x,y, square, and tinted
 * with the given color.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class IconImage extends Image {

    final UiManager game;

    IconImage(UiManager game, int type, Color color, float size, float x, float y) {
        super(game.getAssets().getParticleRegion(type));
        this.game = game;
        setPosition(x, y);
        setSize(size, size);
        setColor(color);
    }
}
