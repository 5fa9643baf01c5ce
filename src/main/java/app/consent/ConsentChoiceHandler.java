/*
 * Turns a button number from the consent dialog into stored preferences: 1 saves relevant ads as
 * allowed, 2 saves them as blocked, and 3 exits the app only when exiting is allowed.
 */
package app.consent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.consent.ui.ConsentDialog;

final class ConsentChoiceHandler implements ConsentDialog.ChoiceListener {
	final Preferences preferences;
	final boolean allowExit;

	ConsentChoiceHandler(Preferences preferences, boolean allowExit) {
		this.preferences = preferences;
		this.allowExit = allowExit;
	}

	@Override
	public void onChoice(int n) {
		if(n == 1) {
			// Allow relevant ads
			ConsentManager.saveChoice(preferences, false);
		} else if(n == 2) {
			// Do not allow relevant ads
			ConsentManager.saveChoice(preferences, true);
		} else if(n == 3 && allowExit)
			Gdx.app.exit();
	}
}
