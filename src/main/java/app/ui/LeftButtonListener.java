/*
 * Click listener for the panel's left button; on a click it only reads whether that button is
 * disabled and does nothing else.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LeftButtonListener extends ClickListener {
	final ButtonPanel owner;
	LeftButtonListener(ButtonPanel owner) {
		this.owner = owner;
	}
    @Override
    public void clicked(InputEvent event, float x, float y) {
    	owner.leftButton.isDisabled();
    }
}
