/*
 * Runnable that calls refreshPrice on the dialog, so a delayed stage action can re-run the price
 * check.
 */
package app.ui;

class RefreshRunnable implements Runnable {

    final PremiumDialog dialog;

    RefreshRunnable(PremiumDialog premiumDialog) {
        dialog = premiumDialog;
    }

    @Override
    public void run() {
        dialog.refreshPrice();
    }
}
