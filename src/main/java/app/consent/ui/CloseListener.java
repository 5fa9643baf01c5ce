/*
 * Hides the changelog dialog on click; ChangelogDialog.hide then saves the current version unless
 * the full log is showing.
 */
package app.consent.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {
	final ChangelogDialog dialog;

	CloseListener(ChangelogDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.hide();
	}
}
