/*
 * Posted from the name input, so it runs on the render thread; it reports name0 to the setup
 * callback if there is one.
 */
package app.ui;

class ReloadRunnable implements Runnable {
	final NameInputListener owner;
	ReloadRunnable(NameInputListener nameInputListener) {
		owner = nameInputListener;
	}
	@Override
	public void run() {
		if (owner.owner.listener != null) owner.owner.listener.onAction("name0");
	}
}
