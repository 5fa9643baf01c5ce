package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The try-again button continues with a new game on this screen.
 */
class RetryClickListener extends ClickListener {
    final GameScreen owner;

    RetryClickListener(GameScreen screen) {
        // Only the screen is kept, so every click is handed to the same screen.
        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.continueGame();
    }
}
