package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetListener extends ClickListener {
	final TopBarPanel owner;
	ResetListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}
    @Override
    public void clicked(InputEvent event, float x, float y) {
    	// Refreshes the owning screen.
    	owner.screen.refresh();
    }
}
