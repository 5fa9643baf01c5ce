/*
 * Callback for the AI level picker: saves the option at the chosen index as the AI level, then
 * reports ialevel to the setup callback.
 */
package app.ui;

class LevelSelectListener implements PlayerSelectDialog.SelectionCallback {
	final SetupClickListener owner;
	LevelSelectListener(SetupClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onSelect(int index) {
		// An index out of range, such as -1, leaves the saved level as it is, but the notification
		// below still fires.
		if (index >= 0 && index < SetPlayersScreen.levelOptions.length) {
			owner.game.getSaveData().setAiLevel(SetPlayersScreen.levelOptions[index]);
		}
		if (owner.listener != null) owner.listener.onAction("ialevel");
	}
}
