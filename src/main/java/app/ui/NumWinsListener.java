package app.ui;

class NumWinsListener implements ChoiceDialog.ChoiceCallback {
    final PlayerSetupClickListener owner;

    NumWinsListener(PlayerSetupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChoice(int choice) {
        // Out-of-range choices keep the current setting but still notify the next screen; closing
        // the dialog without a choice does not call this.
        if (choice >= 0 && choice < owner.screen.numWinsOptions.length)
            owner.game.getSaveData().setNumWins(owner.screen.numWinsOptions[choice]);
        if (owner.nextScreen!=null)
            owner.nextScreen.onAction("numwins");
    }
}
