package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Menu About option
 */
class AboutOptionListener extends ClickListener {
    final MenuScreen screen;

    AboutOptionListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clicking this entry calls showAbout on the menu screen.
        screen.showAbout();
    }
}
