package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Menu statistics option
 */
class StatsOptionListener extends ClickListener {
    final MenuScreen screen;

    /**
     * The screen is stored unchanged; a null screen fails at the first click, not here.
     */
    StatsOptionListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clicking this entry calls showStats on the menu screen.
        screen.showStats();
    }
}
