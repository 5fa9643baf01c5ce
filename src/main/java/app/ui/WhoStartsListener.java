package app.ui;

class WhoStartsListener implements ChoiceDialog.ChoiceCallback {
    final PlayerSetupClickListener screen;

    WhoStartsListener(PlayerSetupClickListener screen) {
        this.screen = screen;
    }

    @Override
    public void onChoice(int choice) {
        // Out-of-range choices leave the stored starter unchanged, yet the next screen is still
        // told "whostarts".
        if (choice >= 0 && choice < screen.screen.whoStartsOptions.length)
            screen.game.getSaveData().setWhoStarts(screen.screen.whoStartsOptions[choice]);
        if (screen.nextScreen!=null)
            screen.nextScreen.onAction("whostarts");
    }
}
