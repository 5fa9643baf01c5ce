/*
 * Click handler shared by the settings menu entries; the option number given at construction picks
 * what a click does. Toggle options change saved data, tell the dialog's listener when one is set,
 * and call refreshValues so the dialog shows the new state. The language and orientation options
 * open a sub-dialog on the stored stage and hand it the callback. Numbers with no case, such as 2,
 * do nothing.
 */
package app.ui;

import app.dialog.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Handles a click on one of the settings menu entries
 */
class MenuOptionListener extends ClickListener {
    final MenuDialog dialog;
    final int option;
    final ActionCallback callback;
    final Stage stage;

    MenuOptionListener(MenuDialog dialog, int option, ActionCallback callback,
                       Stage stage) {
        this.dialog = dialog;
        this.option = option;
        this.callback = callback;
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (option) {
            case 1:
                // The toggle comes first so both the listener and refreshValues see the new value.
                dialog.game.getSaveData().toggleSounds();
                if (dialog.listener != null) {
                    dialog.listener.onAction("sounds");
                }
                dialog.refreshValues();
                break;
            case 3:
                LanguageDialog languageDialog = new LanguageDialog(this.dialog.game, callback);
                languageDialog.show(stage);
                break;
            case 4:
                OrientationDialog orientationDialog = new OrientationDialog(this.dialog.game, callback);
                orientationDialog.show(stage);
                break;
            case 5:
                // Unlike the sounds and notifications options, this one does not notify the
                // listener; it calls queryValue(16) on the context before refreshing.
                this.dialog.game.getSaveData().toggleFullscreen();
                this.dialog.game.queryValue(16);
                this.dialog.refreshValues();
                break;
            case 6:
                this.dialog.game.getSaveData().toggleNotifications();
                if (this.dialog.listener != null) {
                    this.dialog.listener.onAction("notifications");
                }
                this.dialog.refreshValues();
                break;
            case 7:
                // Only notifies the context; the dialog values are not refreshed.
                this.dialog.game.notifyCastChosen();
                break;
        }
    }
}
