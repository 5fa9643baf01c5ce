package app.ui;

/**
 * Wraps a toast message so it can run later; game is stored but unused here.
 */
class CallbackRunnable implements Runnable {

    final MainGame game;
    final BaseScreen screen;
    final String text;
    CallbackRunnable(MainGame game, BaseScreen screen, String text) {
        this.game = game;
        this.screen = screen;
        this.text = text;
    }

    @Override
    public void run() {
        screen.showToast(text);
    }
}
