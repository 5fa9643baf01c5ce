package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking opens the opponent (computer level) dialog on the owner screen.
 */
class ChangeLevelClickListener extends ClickListener {
    final GameScreen owner;

    ChangeLevelClickListener(GameScreen screen) {
        owner = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Opens the dialog whose choice AiLevelSelectListener applies.
        owner.showOpponentDialog();
    }
}
