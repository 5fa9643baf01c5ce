/*
 * Wraps owner.playSound(index) in a Runnable so it can be run later.
 */
package app.ui;

class PlaySoundRunnable implements Runnable {

	final UiManager owner;
	final int index;

	PlaySoundRunnable(UiManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		owner.playSound(index);
	}
}
