/*
 * Closes the owning HelpDialog on any click by calling its hide method, and does nothing else.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DismissClickListener extends ClickListener {
    final HelpDialog owner;

    DismissClickListener(HelpDialog dialog) {
        owner = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.hide();
    }
}
