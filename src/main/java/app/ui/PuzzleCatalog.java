package app.ui;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

/**
 * The 500 puzzles (5 pages of 100 levels), read from puzzles/puzzles.txt: one line per puzzle,
 * the move budget, a space, then the columns already played (one digit each, side 1 first).
 */
public class PuzzleCatalog {

    /**
     * One puzzle: the columns already played, side 1 first, and the number of side-1 moves allowed.
     */
    public static class MoveHint {
        public ArrayList<Integer> moves = new ArrayList<Integer>();
        public int maxMoves = 0;
    }

    private static String[] lines = null;

    /** Returns the puzzle of a page (1..5) and level (1..100). */
    public static MoveHint getPuzzle(int page, int level) {
        if (lines == null) {
            // Read once on first use and kept for the rest of the run.
            lines = Gdx.files.internal("puzzles/puzzles.txt").readString().split("\n");
        }
        String[] parts = lines[(page - 1) * 100 + level - 1].trim().split(" ");
        MoveHint hint = new MoveHint();
        hint.maxMoves = Integer.parseInt(parts[0]);
        // Each character becomes one column number, '3' giving 3.
        for (char c : parts[1].toCharArray()) {
            hint.moves.add(c - '0');
        }
        return hint;
    }

    /** Title of the list of a page's puzzles: the name of the page chosen. */
    public static String modeTitle(UiManager ctx) {
        return levelTitle(ctx, ctx.getNavProgress().getChapter());
    }

    /** Caption of a page's button. */
    public static String levelTitle(UiManager ctx, int chapter) {
        // Page buttons and the levels list title share this caption.
        return ctx.translate("menu_but4") + " " + chapter;
    }

    /** Caption of a puzzle's tile. */
    public static String puzzleLabel(UiManager ctx, int level) {
        return ctx.translate("puzzle_label") + " #" + level;
    }
}
