package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StartListener extends ClickListener {
	final TopBarPanel owner;
	StartListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	// Starts a fresh game on the owning screen.
    	owner.screen.startNewGame();
    }
}
