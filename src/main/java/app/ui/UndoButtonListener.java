package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UndoButtonListener extends ClickListener {
	/**
	 * The panel's screen field is read on each click, not kept here.
	 */
	final TopBarPanel owner;
	UndoButtonListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}
    @Override
    public void clicked(InputEvent event, float x, float y) {
    	// Undoes the last move on the owning screen.
    	owner.screen.undo();
    }
}
