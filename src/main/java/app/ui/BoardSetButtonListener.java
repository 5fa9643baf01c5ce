package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Clicking the board set button cycles the board set on the panel's screen.
 */
class BoardSetButtonListener extends ClickListener {
	final TopBarPanel owner;
	BoardSetButtonListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	// Cycles the board set on the owning screen (the butboardset button).
    	owner.screen.cycleBoardSet();
    }
}
