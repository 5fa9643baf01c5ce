package app.ui;

class NumWinsListener implements ChoiceDialog.ChoiceCallback {
    final PlayerSetupClickListener screen;

    NumWinsListener(PlayerSetupClickListener screen) {
        this.screen = screen;
    }

    @Override
    public void onChoice(int choice) {
        // Out-of-range choices, such as a cancelled dialog, keep the current setting but still
        // notify the next screen.
        if (choice >= 0 && choice < screen.screen.numWinsOptions.length)
            screen.game.getSaveData().setNumWins(screen.screen.numWinsOptions[choice]);
        if (screen.nextScreen!=null)
            screen.nextScreen.onAction("numwins");
    }
}
