package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Back resumes the current game instead of leaving the screen.
 */
class BackClickListener extends ClickListener {
    final GameScreen owner;

    BackClickListener(GameScreen screen) {
        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.continueGame();
    }
}
