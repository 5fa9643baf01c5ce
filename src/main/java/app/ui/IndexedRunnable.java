package app.ui;

class IndexedRunnable implements Runnable {

	final UiManager owner;
	final int index;

	IndexedRunnable(UiManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		// The index picks which sound the owner plays.
		owner.playSound(index);
	}
}
