/*
 * Stops a ScrollPane from cancelling touch focus while a touch is down: touchDown turns
 * cancelTouchFocus off, and touchUp turns it back on.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

class PaneScrollListener extends InputListener {

	final MenuDialog owner;
	final ScrollPane pane;

	PaneScrollListener (MenuDialog owner, ScrollPane pane) {
		this.owner = owner;
		this.pane = pane;
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		pane.setCancelTouchFocus(false);
		// Returning true claims the touch, so touchUp is delivered and focus cancelling is
		// restored.
		return true;
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		pane.setCancelTouchFocus(true);
	}
}
