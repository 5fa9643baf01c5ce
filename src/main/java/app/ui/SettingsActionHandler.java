/*
 * Maps action names from the settings menu to BaseScreen methods; names that match no branch do
 * nothing.
 */
package app.ui;

import app.dialog.ActionCallback;

class SettingsActionHandler implements ActionCallback {
    final BaseScreen screen;
    SettingsActionHandler(BaseScreen screen) {
        this.screen = screen;
    }
    @Override
    public void onAction(String action) {
        // A language change rebuilds the menu screen in place, while any other screen goes to the
        // menu through goToMenu, which pauses it first.
        if (action.equals("language")) {
            if (screen.screenId == MainGame.SCREEN_MENU) {
                screen.rebuildStage();
            } else {
                screen.goToMenu();
            }
        } else if (action.equals("*REBUILDSTAGE*")) {
            screen.rebuildStage();
        } else if (action.equals("SHOW_HELP")) {
            screen.showHelpDialog();
        } else if (action.equals("SHOW_PREMIUM")) {
            screen.showPremiumDialog();
        } else if (action.equals("SHOW_PRIVACYyy")) {
            screen.showPrivacy();
        } else if (action.equals("SHOW_LOG")) {
            // Passing false skips the version check, so the full log is shown.
            screen.showAlert(false);
        }
    }
}
