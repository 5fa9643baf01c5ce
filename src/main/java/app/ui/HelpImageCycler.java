/*
 * Each run advances the owning HelpDialog's shared page counter and swaps the given Image to the
 * matching region of the help atlas.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class HelpImageCycler implements Runnable {
    final HelpDialog owner;
    final Image image;

    HelpImageCycler(HelpDialog dialog, Image image) {
        owner = dialog;
        this.image = image;
    }

    @Override
    public void run() {
        // The page counter cycles from 1 to 7. From 7 the increment gives 8, which wraps to 1, so
        // the next lookup is help1.
        owner.page++;
        if (owner.page > 7) {
            owner.page = 1;
        }
        // pages 5 to 7 keep showing the last image
        TextureAtlas.AtlasRegion region = owner.game.getAssets().helpAtlas.findRegion("help" + (owner.page < 5?
                owner.page : 5));

        image.setDrawable(new TextureRegionDrawable(
                region
        ));
    }
}
