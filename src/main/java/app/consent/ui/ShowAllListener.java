/*
 * Runs the changelog dialog's callback, if it has one, and then hides the dialog, so the new
 * dialog is shown before the old one saves the last version.
 */
package app.consent.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowAllListener extends ClickListener {
	final ChangelogDialog dialog;

	ShowAllListener(ChangelogDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		ChangelogDialog.ChangelogCallback callback = dialog.callback;
		if(callback != null) {
			callback.onAction();
		}
		dialog.hide();
	}
}
