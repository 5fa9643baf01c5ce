/*
 * Click listener for the menu's help entry; each click opens the help dialog through the screen's
 * showHelpDialog.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Menu Help option
 */

class HelpOptionListener extends ClickListener {
    final MenuScreen screen;

    HelpOptionListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.showHelpDialog();
    }
}
