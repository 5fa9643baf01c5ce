package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Any click on the owning button starts the next round on the owner screen.
 */
class OwnerClickListener extends ClickListener {
    final GameScreen owner;

    OwnerClickListener(GameScreen screen) {
        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.startNextGame();
    }
}
