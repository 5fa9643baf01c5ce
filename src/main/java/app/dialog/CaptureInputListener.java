package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Swallows touches on a window while its closing action runs. */
class CaptureInputListener extends InputListener {
    final ModalWindow window;

    CaptureInputListener(ModalWindow window) {
        this.window = window;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Cancelling stops the touch from reaching actors below. Returning false takes no further
        // events for this touch.
        event.cancel();
        return false;
    }
}
