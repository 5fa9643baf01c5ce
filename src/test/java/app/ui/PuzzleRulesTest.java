/*
 * Exercises the puzzle record on the render thread, without going through a screen. One test
 * checks that a win after the budget is spent does not mark the level solved, and that undo gives
 * the move back. The other loads every puzzle on pages 1 to 5 and checks its opening position,
 * turn and budget.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.GdxTest;

/** The puzzle rules beneath the jobs: the move budget with undo, and the shipped puzzles. */
public class PuzzleRulesTest extends GdxTest
{
    @Test
    public void winPastBudgetDoesNotCountAndUndoGivesMoveBack()
    {
        onRender(new Runnable() {
            public void run()
            {
                UiManager ctx = game.settings;
                PuzzleCatalog.MoveHint hint = new PuzzleCatalog.MoveHint();
                for (int c : new int[] {0, 6, 0, 6, 0, 6})
                    hint.moves.add(c);
                // With a budget of one move, the first drop spends it. The later drop in column 0
                // sets status 1 but leaves entry 1 of page 1's completed array false.
                hint.maxMoves = 1;
                GameRecord r = new GameRecord();
                r.startPuzzle(ctx, hint);
                r.applyMove(ctx, 1);
                r.applyMove(ctx, 5);
                r.applyMove(ctx, 0);
                assertEquals(1, r.state.getStatus());
                assertFalse(LevelProgress.completedLevels(ctx, 1)[1]);
                // Three undos take back the win and the two moves before it, leaving limits.used
                // at 1. The same winning drop then marks the level complete.
                r.undoMove(ctx);
                r.undoMove(ctx);
                r.undoMove(ctx);
                assertEquals(1, r.limits.used);
                r.applyMove(ctx, 0);
                assertTrue(LevelProgress.completedLevels(ctx, 1)[1]);
            }
        });
    }

    @Test
    public void everyShippedPuzzleLoads()
    {
        onRender(new Runnable() {
            public void run()
            {
                for (int p = 1; p <= 5; p++)
                    for (int l = 1; l <= 100; l++)
                    {
                        PuzzleCatalog.MoveHint hint = PuzzleCatalog.getPuzzle(p, l);
                        GameRecord r = new GameRecord();
                        r.startPuzzle(game.settings, hint);
                        String at = p + "." + l;
                        assertEquals(at, hint.moves.size(), r.state.board.countPieces());
                        assertEquals(at, 0, r.state.getStatus());
                        assertEquals(at, 1, r.state.turn);
                        // Page p grants p + 1 moves, so page 1 puzzles allow two. Each page 1
                        // puzzle must also have a column that keyMove accepts.
                        assertEquals(at, p + 1, hint.maxMoves);
                        if (p == 1)
                            assertTrue(at, PuzzleJobsTest.keyMove(r.state.board) >= 0);
                    }
            }
        });
    }
}
