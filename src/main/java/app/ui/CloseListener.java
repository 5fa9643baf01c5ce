/*
 * Click listener that hides the MenuDialog it was built with whenever its actor is clicked.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {
    final MenuDialog dialog;

    CloseListener(MenuDialog parent) {
        dialog = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.hide();
    }

}
