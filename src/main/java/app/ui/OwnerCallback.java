package app.ui;

import app.dialog.ActionDialog;

/**
 * Dialog listener that brings the owner's screen back to the menu.
 */
class OwnerCallback implements ActionDialog.Listener {
    final PremiumDialogTask owner;

    OwnerCallback(PremiumDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.screen.goToMenu();
    }
}
