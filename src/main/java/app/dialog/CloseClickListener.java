/*
 * Passes a click on the close control to the owning ConfirmDialog: its callback, when one is set,
 * hears onClose first, and the dialog is hidden either way.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
    final ConfirmDialog owner;

    CloseClickListener(ConfirmDialog dialog) {
        owner = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ConfirmDialog.Callback listener = owner.listener;
        if (listener != null) {
            listener.onClose();
        }
        owner.hide();
    }
}
