/*
 * Sends a click on an end-of-game choice to the owner GameScreen. The flag fixed at construction
 * picks startNextPuzzle when true and continueGame when false.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * won true restarts the game and false continues it.
 */
class ChoiceClickListener extends ClickListener {
    final GameScreen owner;
    final boolean won;

    ChoiceClickListener(GameScreen screen, boolean won) {
        owner = screen;
        this.won = won;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        if (this.won) {
            owner.startNextPuzzle();
        } else {
            owner.continueGame();
        }
    }
}
