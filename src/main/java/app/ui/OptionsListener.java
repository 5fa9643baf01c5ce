package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OptionsListener extends ClickListener {
	final TopBarPanel owner;
	OptionsListener(TopBarPanel topBarPanel) {
		owner = topBarPanel;
	}

    @Override
    public void clicked(InputEvent event, float x, float y) {
    	// Despite the class name, this cycles the theme (the buttheme button).
    	owner.screen.restartLevel();
    }
}
