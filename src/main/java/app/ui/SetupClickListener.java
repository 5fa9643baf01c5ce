/*
 * Handles taps on the player setup screen by the name of the actor the listener is attached to.
 * Depending on that name it edits the player name, opens the avatar dialog, opens a picker for AI
 * level, number of wins or who starts, or switches to the game screen. Each picker's callback
 * writes the choice to save data and then calls the shared ActionCallback with the same name. This
 * lets the screen refresh after the change.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.ActionCallback;

class SetupClickListener extends ClickListener {
	final SetPlayersScreen owner;
	final UiManager game;
	final ActionCallback listener;
    
	SetupClickListener(SetPlayersScreen owner, UiManager game, ActionCallback listener) {
    	this.owner = owner;
    	this.game = game;
    	this.listener = listener;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		// getListenerActor returns the actor this listener was added to, not the child that was
		// touched, so each setup actor must have a name set; a null name would throw on equals.
		String name = event.getListenerActor().getName();
		if (name.equals("name0")) {
	    	NameInputListener nameInputListener = new NameInputListener(this);
	    	// The current name fills the input box in advance, so the user edits it instead of
	    	// typing it all again.
	    	String oldName = game.getSaveData().playerName0;
        	game.requestTextInput(nameInputListener, game.translate("window_name_title"), oldName, "");
		} else if (name.equals("avatar0")) {
			AvatarDialog avatarDialog = new AvatarDialog(game, listener, 0);
			avatarDialog.show(owner.stage);
		} else if (name.equals("ialevel")) {
			String[] items = new String[SetPlayersScreen.levelOptions.length];
			// Stays -1 when the saved AI level matches none of the options.
			int index = -1;
			for (int i=0; i<items.length; i++) {
				items[i] = AiLogic.levelLabel(SetPlayersScreen.levelOptions[i], game);
				if (SetPlayersScreen.levelOptions[i] == game.getSaveData().aiLevel) index = i;
			}
			PlayerSelectDialog dialog = new PlayerSelectDialog(owner.game.settings, new LevelSelectListener(this), index);
	    	dialog.show(owner.getStage());
		} else if (name.equals("numwins")) {
			String[] items = new String[SetPlayersScreen.numWinsOptions.length];
			// Tracks which option matches the saved number of wins, or -1 if none does, and passes
			// it to the dialog as the current choice.
			int index = -1;
			for (int i=0; i<items.length; i++) {
				items[i] = owner.getNumWinsLabel(SetPlayersScreen.numWinsOptions[i]);
				if (SetPlayersScreen.numWinsOptions[i] == game.getSaveData().numWins) index = i;
			}
			ChoiceDialog dialog = new ChoiceDialog(owner.game.settings, new WinsSelectListener(this),
				 game.translate("setplayers_numwins"), items, index);
	    	dialog.show(owner.getStage());
		} else if (name.equals("whostarts")) {
			// For example, if the saved value equals the second option, index becomes 1 and that
			// entry is passed as the current choice.
			String[] items = new String[SetPlayersScreen.whoStartsOptions.length];
			int index = -1;
			for (int i=0; i<items.length; i++) {
				items[i] = owner.getWhoStartsLabel(SetPlayersScreen.whoStartsOptions[i]);
				if (SetPlayersScreen.whoStartsOptions[i] == game.getSaveData().whoStarts) index = i;
			}
			ChoiceDialog dialog = new ChoiceDialog(owner.game.settings, new StarterSelectListener(this),
				game.translate("setplayers_whostarts"), items, index);
			dialog.show(owner.getStage());
		} else if (name.equals("continue")) {
			// Saves game_mode1pl as lastcode and flushes it right away, so the value is stored
			// before the screen changes.
			owner.game.settings.getPreferences().putString("lastcode", "game_mode1pl").flush();
	    	owner.game.showScreen(MainGame.SCREEN_GAME, owner.screenId);
		} else if (name.equals("play")) {
			// Unlike continue, play calls clearOnePlayerMode before the switch and does not write
			// lastcode.
			GameScreen.clearOnePlayerMode(game);
	    	owner.game.showScreen(MainGame.SCREEN_GAME, owner.screenId);
		}
    }
}
