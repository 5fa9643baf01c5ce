/*
 * Applies a computer level picked in the dialog to the owner screen's game.
 */
package app.ui;

class AiLevelSelectListener implements PlayerSelectDialog.SelectionCallback {
    final GameScreen owner;
    final UiManager game;

    AiLevelSelectListener(GameScreen screen, UiManager game) {
        owner = screen;
        this.game = game;
    }

    @Override
    public void onSelect(int selection) {
        // Only indices inside levelOptions count: the level is saved, assigned to the game state
        // and followed by a scheduled refresh; any other index is ignored.
        if ((selection >= 0) && (selection < SetPlayersScreen.levelOptions.length)) {
            this.game.getSaveData().setAiLevel(SetPlayersScreen.levelOptions[selection]);
            owner.gameState.assignPlayer(this.game, SetPlayersScreen.levelOptions[selection]);
            owner.scheduleRefresh();
        }
    }
}
