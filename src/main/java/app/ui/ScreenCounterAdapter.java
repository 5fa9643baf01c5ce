/*
 * Board listener for the menu screen that ignores column picks and reports the model's current
 * turn as the current player.
 */
package app.ui;

class ScreenCounterAdapter implements BoardView.BoardListener
{
    final MenuScreen screen;

    ScreenCounterAdapter(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onColumnPicked(int col)
    {
    }

    @Override
    public int currentPlayer()
    {
        return screen.model.state.turn;
    }
}
