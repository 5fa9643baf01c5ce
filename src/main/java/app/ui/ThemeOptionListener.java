/*
 * Click listener that calls cycleTheme on the menu screen, which plays a sound, switches the saved
 * theme, then rebuilds the stage.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Cycles the theme.
 */

class ThemeOptionListener extends ClickListener {
    final MenuScreen screen;

    ThemeOptionListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.cycleTheme();
    }
}
