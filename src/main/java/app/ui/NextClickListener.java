package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking starts the next game on the owner screen.
 */
class NextClickListener extends ClickListener {
    final GameScreen owner;

    NextClickListener(GameScreen screen) {
        owner = screen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        owner.nextGame();
    }
}
