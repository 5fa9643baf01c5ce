package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The yes button: tells the dialog's listener, if one is set, before hiding the dialog.
 */
class ConfirmClickListener extends ClickListener {
    final ConfirmDialog owner;

    ConfirmClickListener(ConfirmDialog dialog) {
        owner = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The listener runs while the dialog is still on the stage. onClose is not called from
        // here.
        ConfirmDialog.Callback listener = owner.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        owner.hide();
    }
}
