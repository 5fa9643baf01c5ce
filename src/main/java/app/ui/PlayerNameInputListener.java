/*
 * Takes the text entered for one player's name, stores it cut to 20 characters under this
 * listener's index, then queues a NameChangeTask on the libGDX render thread; cancelling does
 * nothing.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.promo.StringUtil;

class PlayerNameInputListener implements Input.TextInputListener {
    final PlayerSetupClickListener owner;
    final int index;

    PlayerNameInputListener(PlayerSetupClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void input(String name) {
        owner.game.getSaveData().setPlayerName(StringUtil.truncate(name, 20), index);
        Gdx.app.postRunnable(new NameChangeTask(this));
    }

    @Override
    public void canceled() {
    }
}
