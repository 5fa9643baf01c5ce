/*
 * Hides the window it was made for when the button it is attached to is clicked.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The title bar's "X": hides the window. */
class CloseButtonListener extends ClickListener {
    final ModalWindow window;

    CloseButtonListener(ModalWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        window.hide();
    }
}
