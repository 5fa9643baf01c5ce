/*
 * Resets the menu screen. It makes a fresh model, removes the old panel before building a new one,
 * then calls startIfNeeded.
 */
package app.ui;

class ScreenResetTask implements java.lang.Runnable
{
    final MenuScreen screen;

    ScreenResetTask(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        screen.initModel();
        screen.panelTable.remove();
        screen.buildPanel();
        screen.startIfNeeded();
    }
}
