/*
 * Click listener for the menu's settings entry; each click calls showOptions, which opens a
 * MenuDialog wired to a SettingsActionHandler.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the options menu
 */
class SettingsOptionListener extends ClickListener {
    final MenuScreen screen;

    SettingsOptionListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.showOptions();
    }

}
