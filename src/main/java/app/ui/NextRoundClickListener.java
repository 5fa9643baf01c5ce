package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Any click on the owning button starts the next round on the owner screen.
 */
class NextRoundClickListener extends ClickListener {
    final GameScreen owner;

    NextRoundClickListener(GameScreen screen) {
        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Every click starts the next round; the button is not disabled.
        owner.startNextGame();
    }
}
