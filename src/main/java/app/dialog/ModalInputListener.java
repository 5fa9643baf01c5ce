package app.dialog;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Back or Escape, on release, closes the window when it has a close button; either way the key
 * stops here, so the screen's own Back handler under the window never sees it.
 */
class ModalInputListener extends InputListener {
    final ModalWindow window;
    final boolean showClose;

    ModalInputListener(ModalWindow window, boolean showClose) {
        this.window = window;
        this.showClose = showClose;
    }

    @Override
    public boolean keyUp(InputEvent event, int keycode) {
        // Other keys return false, so they go on to the listeners after this one.
        if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) {
            return false;
        }
        // Without a close button the window stays up and Back or Escape does nothing.
        if (showClose) {
            window.hide();
        }
        event.stop();
        return true;
    }
}
