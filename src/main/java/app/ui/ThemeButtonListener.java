package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ThemeButtonListener extends ClickListener {
	/**
	 * The screen is read through the panel on each click, not stored at construction.
	 */
	final TopBarPanel owner;
	ThemeButtonListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	// Cycles the theme on the owning screen (the buttheme button).
    	owner.screen.cycleTheme();
    }
}
