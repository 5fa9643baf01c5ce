package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

/**
 * Keeps focus inside a modal window that is the topmost actor: a move of focus to an actor outside
 * it, other than the one focused before it opened, is cancelled.
 */
class ModalFocusListener extends FocusListener {
    final ModalWindow window;

    ModalFocusListener(ModalWindow window) {
        this.window = window;
    }

    @Override
    public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        // Only the loss of focus is handled; the related actor of that event is the one gaining
        // focus.
        if (!focused) {
            focusChanged(event);
        }
    }

    @Override
    public void scrollFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        if (!focused) {
            focusChanged(event);
        }
    }

    private void focusChanged(FocusEvent event) {
        Stage stage = window.getStage();
        // The size check comes first because peek on an empty array throws. The last child of the
        // root is drawn on top.
        if (window.isModal() && stage != null && stage.getRoot().getChildren().size > 0
                && stage.getRoot().getChildren().peek() == window) {
            Actor newFocusedActor = event.getRelatedActor();
            // A null related actor means focus was cleared, which is allowed.
            if (newFocusedActor != null && !newFocusedActor.isDescendantOf(window)
                    && !(newFocusedActor.equals(window.previousKeyboardFocus)
                    || newFocusedActor.equals(window.previousScrollFocus))) {
                event.cancel();
            }
        }
    }
}
