/*
 * Callback for the who-starts picker: saves the option at the chosen index, then reports whostarts
 * to the setup callback.
 */
package app.ui;

class StarterSelectListener implements ChoiceDialog.ChoiceCallback {
	final SetupClickListener owner;
	StarterSelectListener(SetupClickListener owner) {
		this.owner = owner;
	}
    @Override
	public void onChoice(int index) {
		// An index out of range, such as -1, leaves the saved starter as it is, but the
		// notification still fires.
		if (index >= 0 && index < SetPlayersScreen.whoStartsOptions.length) {
			owner.game.getSaveData().setWhoStarts(SetPlayersScreen.whoStartsOptions[index]);
		}
    	if (owner.listener != null) owner.listener.onAction("whostarts");
	}

}
