package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens puzzle number index (1-based, 1 to 100) in puzzle mode when its tile is clicked.
 */
class PuzzleCellListener extends ClickListener {

    final PuzzleScreen screen;
    final UiManager game;
    final int index;

    PuzzleCellListener(PuzzleScreen screen, UiManager game, int index) {
        this.screen = screen;
        this.game   = game;
        this.index  = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Set the puzzle level and enter puzzle mode
        game.getNavProgress().setLevel(index);
        // The puzzle navigation must hold the new level before it is passed on here, so progress is
        // recorded for the clicked puzzle, not the previous one.
        game.getLevelProgress().copyFrom(game.getNavProgress());
        GameScreen.clearPuzzleMode(game);
        screen.game.showScreen(MainGame.SCREEN_GAME, MainGame.SCREEN_PUZZLE_LEVELS);
    }
}
