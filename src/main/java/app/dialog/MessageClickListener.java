package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The message dialog's button: tells the listener, if one is set, before hiding the dialog.
 */
class MessageClickListener extends ClickListener {
    final MessageDialog owner;

    MessageClickListener(MessageDialog dialog) {
        owner = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The listener runs while the dialog is still on the stage.
        MessageDialog.Listener listener = owner.listener;
        if (listener != null) {
            listener.onAction();
        }
        owner.hide();
    }
}
