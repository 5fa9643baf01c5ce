package app.ui;

/**
 * Wraps a toast message so it can run later; game is stored but unused here.
 */
class ToastRunnable implements Runnable {

    final MainGame game;
    final BaseScreen screen;
    final String text;
    ToastRunnable(MainGame game, BaseScreen screen, String text) {
        this.game = game;
        this.screen = screen;
        this.text = text;
    }

    @Override
    public void run() {
        // The toast appears when run is called, not when this object is built.
        screen.showToast(text);
    }
}
