/*
 * Callback for the number-of-wins picker: saves the option at the chosen index, then reports
 * numwins to the setup callback.
 */
package app.ui;

class WinsSelectListener implements ChoiceDialog.ChoiceCallback {
	final SetupClickListener owner;
	WinsSelectListener(SetupClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onChoice(int index) {
		// An index out of range leaves the saved count as it is, but the notification still fires.
		if (index >= 0 && index < SetPlayersScreen.numWinsOptions.length) {
			owner.game.getSaveData().setNumWins(SetPlayersScreen.numWinsOptions[index]);
		}
    	if (owner.listener != null) owner.listener.onAction("numwins");
	}
}
