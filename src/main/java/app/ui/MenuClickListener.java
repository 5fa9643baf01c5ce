/*
 * Click handler for one in-game menu button: the option number picks the screen action (continue,
 * menu, help, options, stats or home), and the menu is then hidden.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Handle clicks/taps for the menu buttons */
class MenuClickListener extends ClickListener {
	final OptionsDialog menu;

	final int option;

	MenuClickListener (OptionsDialog menu, int option) {
		super();
		this.menu = menu;
		this.option = option;
	}


	@Override
	public void clicked(InputEvent event, float x, float y) {

		switch (option) {
		case 1: ((GameScreen)menu.screen).continueGame(); break;
		case 2: menu.screen.goToMenu(); break;
		case 3: menu.screen.showHelpDialog(); break;
		case 4: menu.screen.showOptions(); break;
		case 5: menu.screen.showStats(); break;
		case 6: menu.screen.goToHome(); break;
		default: break;
		}
		// Runs after every option, including numbers that fall to the default case.
		menu.hide();
	}

}
