/*
 * Forwards a click on a consent button to the dialog's choice listener, using the number the
 * button was built with, and then hides the dialog even when no listener is set.
 */
package app.consent.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChoiceClickListener extends ClickListener {
	final ConsentDialog dialog;
	final int choice;

	ChoiceClickListener(ConsentDialog dialog, int choice) {
		this.dialog = dialog;
		this.choice = choice;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		ConsentDialog.ChoiceListener l = dialog.choiceListener;
		if(l != null)
			l.onChoice(choice);
		dialog.hide();
	}
}
