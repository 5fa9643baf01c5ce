package app.ui;

/**
 * Wraps a toast message so it can run later; screen is stored but unused here.
 */
class CallbackRunnable implements Runnable {

    final MainGame screen;
    final BaseScreen callback;
    final String text;
    CallbackRunnable(MainGame screen, BaseScreen callback, String text) {
        this.screen = screen;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void run() {
        callback.showToast(text);
    }
}
