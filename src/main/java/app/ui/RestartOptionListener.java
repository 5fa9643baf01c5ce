package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Restart Game
 */

class RestartOptionListener extends ClickListener {
    final MenuScreen screen;

    RestartOptionListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The restart entry restarts the current level, not the whole game.
        screen.restartLevel();
    }
}
