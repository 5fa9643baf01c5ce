/*
 * Receives the entered player name, passes it through StringUtil.truncate with a limit of 20,
 * saves it as player zero's name, and posts a reload through ReloadRunnable.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.promo.StringUtil;

class NameInputListener implements Input.TextInputListener {
	final SetupClickListener owner;
	NameInputListener(SetupClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void input(String text) {
		text = StringUtil.truncate(text, 20);
		owner.game.getSaveData().setPlayerName(text, 0);
		Gdx.app.postRunnable(new ReloadRunnable(this));
	}
	
	/**
	 * Cancelling keeps the previous name and starts no reload.
	 */
	@Override
	public void canceled() {
	}
}
