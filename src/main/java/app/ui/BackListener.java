/*
 * Click listener that forwards a tap on its actor to handleBack on the screen held by its
 * TopBarPanel.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener extends ClickListener {
	final TopBarPanel owner;
	BackListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	owner.screen.handleBack();
    }
}
