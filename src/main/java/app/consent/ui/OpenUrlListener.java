/*
 * Opens the consent dialog's url field with the platform browser when the description label is
 * clicked; the dialog itself stays open.
 */
package app.consent.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OpenUrlListener extends ClickListener {
	final ConsentDialog dialog;

	OpenUrlListener(ConsentDialog d) {
		this.dialog = d;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.net.openURI(dialog.url);
	}
}
