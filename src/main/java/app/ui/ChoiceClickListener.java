package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * confirm true restarts the game and false continues it.
 */
class ChoiceClickListener extends ClickListener {
    final GameScreen owner;
    final boolean confirm;

    ChoiceClickListener(GameScreen screen, boolean confirm) {
        owner = screen;
        this.confirm = confirm;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        if (this.confirm) {
            owner.restartGame2();
        } else {
            owner.continueGame();
        }
    }
}
