package app.ui;

class NumWinsListener implements ChoiceDialog.ChoiceCallback {
    final PlayerSetupClickListener screen;

    NumWinsListener(PlayerSetupClickListener screen) {
        this.screen = screen;
    }

    @Override
    public void onChoice(int choice) {
        // Out-of-range choices keep the current setting but still notify the next screen; closing
        // the dialog without a choice does not call this.
        if (choice >= 0 && choice < screen.screen.numWinsOptions.length)
            screen.game.getSaveData().setNumWins(screen.screen.numWinsOptions[choice]);
        if (screen.nextScreen!=null)
            screen.nextScreen.onAction("numwins");
    }
}
