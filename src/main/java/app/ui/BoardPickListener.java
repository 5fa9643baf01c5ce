/*
 * Connects the board view to the game screen, forwarding picked columns as cell taps and reporting
 * whose turn the screen's game state holds.
 */
package app.ui;

class BoardPickListener implements BoardView.BoardListener {
    final GameScreen screen;

    BoardPickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onColumnPicked(int column) {
        screen.onCellTapped(column);
    }

    @Override
    public int currentPlayer() {
        return screen.gameState.state.turn;
    }
}
