/*
 * Click listener for menu entries that turns its fixed action code into a request. Codes 10, 13,
 * 14 and 15 send a command string to the owning dialog's ActionCallback, codes 11 and 12 pass a
 * key to the dialog's game, and any other code does nothing.
 */
package app.ui;

import app.dialog.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuItemListener extends ClickListener {
    final MenuDialog owner;
    final int action;

    MenuItemListener(MenuDialog dialog, int action) {
        owner = dialog;
        this.action = action;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (action) {
            case 15:
                ActionCallback callback = owner.listener;
                // The dialog's listener may be null; the click is then ignored rather than
                // failing.
                if (callback != null) {
                    callback.onAction("SHOW_LOG");
                }
                break;

            case 14:
                callback = owner.listener;
                if (callback != null) {
                    callback.onAction("SHOW_PREMIUM");
                }
                break;

            case 13:
                callback = owner.listener;
                if (callback != null) {
                    callback.onAction("SHOW_PRIVACYyy");
                }
                break;

            case 10:
                callback = owner.listener;
                if (callback != null) {
                    callback.onAction("SHOW_HELP");
                }
                break;

            case 11:
                owner.game.queryValue(3);
                break;

            case 12:
                owner.game.queryValue(2);
                break;
        }
    }
}
