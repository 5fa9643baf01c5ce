/*
 * Applies a who-starts dialog choice by mapping the index through the screen's option list, saving
 * the result, then notifying the next-screen callback with "whostarts".
 */
package app.ui;

class WhoStartsListener implements ChoiceDialog.ChoiceCallback {
    final PlayerSetupClickListener owner;

    WhoStartsListener(PlayerSetupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChoice(int choice) {
        // An out-of-range index leaves the setting unchanged, but the callback still fires.
        if (choice >= 0 && choice < owner.screen.whoStartsOptions.length)
            owner.game.getSaveData().setWhoStarts(owner.screen.whoStartsOptions[choice]);
        if (owner.nextScreen!=null)
            owner.nextScreen.onAction("whostarts");
    }
}
