/*
 * Message dialog listener that sends the owner task's screen back to the menu when its action
 * fires.
 */
package app.ui;

import app.dialog.MessageDialog;

class OwnerCallback implements MessageDialog.Listener {
    final PremiumDialogTask owner;

    OwnerCallback(PremiumDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.screen.goToMenu();
    }
}
