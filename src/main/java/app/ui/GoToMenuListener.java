package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking goes back to the main menu from the owner screen.
 */
class GoToMenuListener extends ClickListener {
    final GameScreen owner;

    GoToMenuListener(GameScreen screen) {
        owner = screen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // Clicking goes back to the main menu from the owner screen.
        owner.goToMenu();
    }
}
