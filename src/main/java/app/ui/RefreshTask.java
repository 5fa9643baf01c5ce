/*
 * Runnable that, when run, has the game screen rebuild its stage.
 */
package app.ui;

class RefreshTask implements Runnable {
    final GameScreen screen;

    RefreshTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.rebuildStage();
    }
}
