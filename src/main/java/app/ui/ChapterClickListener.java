/*
 * A tap stores the chapter in the navigation progress and then asks the game to show the puzzle
 * levels screen, passing the pages screen as the second argument.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selecting a chapter in the list sets it and then opens its levels.
 */
class ChapterClickListener extends ClickListener {
    final PuzzleScreen screen;
    final UiManager game;
    final int level;

    ChapterClickListener(PuzzleScreen screen, UiManager game, int level) {
        this.screen = screen;
        this.game = game;
        this.level = level;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This must come before the switch, because modeTitle reads the stored chapter for the
        // list title.
        this.game.getNavProgress().setChapter(this.level);
        this.screen.game.showScreen(MainGame.SCREEN_PUZZLE_LEVELS, MainGame.SCREEN_PUZZLE_PAGES);
    }
}
