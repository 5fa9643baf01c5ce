package app.ui;

import app.dialog.ConfirmDialog;

/**
 * Closing program
 */

class QuitConfirmListener implements ConfirmDialog.Callback {
    final BaseScreen screen;

    QuitConfirmListener(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onConfirm() {
        // This runs only when the user confirms the quit dialog.
        screen.game.exitApp();
    }

    @Override
    public void onClose() {
        // quitGame paused the screen before asking; "no" carries on.
        screen.resume();
    }
}
