/*
 * Action callback that rebuilds the setup screen's stage, whatever action text it receives.
 */
package app.ui;

import app.dialog.ActionCallback;

class SettingsListener implements ActionCallback {
	final SetPlayersScreen owner;
	SettingsListener(SetPlayersScreen owner) {
		this.owner = owner;
	}

    @Override
    public void onAction(String text) {
    	owner.rebuildStage();
    }		
}
