/*
 * Plays puzzles end to end on the game screen. openPuzzle taps through the menu, the page and the
 * tile, tapColumn taps a board cell, and waitForHuman sleeps until the computer has replied. Small
 * searches on board copies pick the columns: winNow finds an immediate win for side 1, and keyMove
 * finds a move after which every reply still leaves such a win. The lost-puzzle test avoids
 * winning drops until the game ends. Solved progress, the next puzzle and try again are then
 * checked, including the position reopened after a restart.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.concurrent.Callable;

import org.junit.Test;

import app.GdxTest;

/** The puzzle jobs, from the menu through the pages to a puzzle game and back. */
public class PuzzleJobsTest extends GdxTest
{
    @Test
    public void solvePuzzleThenNextPuzzleProgressKeptAfterRestart()
    {
        // Puzzle 1.1 opens with exactly its scripted moves on the board and a shown budget of two
        // moves.
        openPuzzle(1, 1);
        assertEquals(PuzzleCatalog.getPuzzle(1, 1).moves.size(), discs());
        assertTrue(shown(budgetText(2)));
        // The key move spends one move of the budget; winNow then finds the win that spends the
        // second and sets entry 1 of page 1's completed array.
        tapColumn(keyMove(board()));
        waitForHuman();
        assertTrue(shown(budgetText(1)));
        tapColumn(winNow(board()));
        shows(tr("puzzles_win"));
        assertTrue(LevelProgress.completedLevels(game.settings, 1)[1]);
        click(tr("puzzles_next"));
        step(0.5f);
        assertEquals(PuzzleCatalog.getPuzzle(1, 2).moves.size(), discs());
        // After the restart, the game must reopen on puzzle 1.2. Three back taps then lead through
        // the puzzle screen and a list showing ( 1 / 100 ) to the menu.
        restart();
        step(0.5f);
        assertTrue(shown(tr("puzzle_label") + " #1.2"));
        goBack();
        assertTrue(screen() instanceof PuzzleScreen);
        goBack();
        assertTrue(shown("( 1 / 100 )"));
        goBack();
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void lostPuzzleOffersTryAgain()
    {
        openPuzzle(2, 7);
        // Side 1 drops in the leftmost open column that does not win at once, and waits for the
        // reply each time. This repeats until the status leaves 0, and the lost text must then
        // appear.
        while (gs().gameState.state.getStatus() == 0)
        {
            Board b = board();
            int c = 0;
            while (!b.isColumnOpen(c) || wins(b, c))
                c++;
            tapColumn(c);
            waitForHuman();
        }
        shows(tr("puzzles_lost"));
        click(tr("puzzles_tryagain"));
        step(0.5f);
        // Try again restores only the scripted discs, and limits.used equals the puzzle's
        // maxMoves.
        assertEquals(PuzzleCatalog.getPuzzle(2, 7).moves.size(), discs());
        assertEquals(PuzzleCatalog.getPuzzle(2, 7).maxMoves, gs().gameState.limits.used);
    }

    /** Opens the page and the puzzle from the menu, as a player taps them. */
    private void openPuzzle(final int page, final int level)
    {
        onRender(new Runnable() {
            public void run()
            {
                // The base comment notes that the game screen's help opens by itself until seen;
                // marking it seen keeps it from covering the board.
                game.settings.getPreferences().putBoolean("shown_help", true).flush();
            }
        });
        click(tr("menu_but4"));
        step(0.5f);
        click(PuzzleCatalog.levelTitle(game.settings, page));
        step(2f);
        assertTrue(shown(PuzzleCatalog.puzzleLabel(game.settings, level)));
        // The tile is the first actor whose PuzzleCellListener carries the level as its index.
        click(withListener(stage().getRoot(), PuzzleCellListener.class, level));
        step(0.5f);
        assertTrue(screen() instanceof GameScreen);
    }

    private void goBack()
    {
        click(withListener(stage().getRoot(), BackListener.class, 0));
        step(0.5f);
    }

    /** A column after which every answer leaves side 1 a win in one move. */
    static int keyMove(Board b)
    {
        // For each column, side 1 drops there on a copy. The move is kept only if the column
        // accepted the piece and, for every reply column d of side 2, either d is full, or the
        // reply does not score -1000000 and side 1 still has an immediate win. Returns -1 if no
        // column qualifies.
        for (int c = 0; c < 7; c++)
        {
            Board t = new Board(b);
            boolean ok = t.dropPiece(c, 1);
            for (int d = 0; ok && d < 7; d++)
            {
                Board u = new Board(t);
                ok = !u.dropPiece(d, 2) || (u.score() != -1000000 && winNow(u) >= 0);
            }
            if (ok)
                return c;
        }
        return -1;
    }

    static int winNow(Board b)
    {
        for (int c = 0; c < 7; c++)
            if (b.isColumnOpen(c) && wins(b, c))
                return c;
        return -1;
    }

    /**
     * The copy is scored after side 1 drops in c, and only a score of exactly 1000000 counts as a
     * win.
     */
    static boolean wins(Board b, int c)
    {
        Board t = new Board(b);
        t.dropPiece(c, 1);
        return t.score() == 1000000;
    }

    private String budgetText(int n)
    {
        return "(" + tr("puzzles_moves1") + " " + n + " " + tr("puzzles_moves2") + ")";
    }

    /** Waits for the result's text, then for its button to settle. */
    private void shows(final String text)
    {
        stepUntil(new Callable<Boolean>() {
            public Boolean call()
            {
                return shown(text);
            }
        }, 5);
        step(2.5f);
    }

    private boolean shown(String text)
    {
        for (String t : texts())
            if (t.contains(text))
                return true;
        return false;
    }

    /** Waits for the computer's answer, posting nothing to the render thread meanwhile. */
    private void waitForHuman()
    {
        // Polls every 50 ms for up to 2400 rounds, two minutes, stopping once it is the human's
        // turn or the status leaves 0. Only then is a 0.2 s frame step run.
        for (int i = 0; i < 2400 && !gs().gameState.isHumanTurn() && gs().gameState.state.getStatus() == 0; i++)
            sleep(50);
        step(0.2f);
    }

    private void tapColumn(int col)
    {
        GameScreen s = gs();
        // Copies the stored cell centre for [col][0], because localToStageCoordinates overwrites
        // the vector it is given. The copy is mapped from board-table coordinates to the stage and
        // tapped there.
        Vector2 p = s.boardTable.localToStageCoordinates(new Vector2(s.boardView.cellCenters[col][0]));
        tap(s.getStage(), p.x, p.y);
    }

    private GameScreen gs()
    {
        return (GameScreen) screen();
    }

    private Board board()
    {
        // A copy is returned, so the searches can drop pieces without touching the live game.
        return new Board(gs().gameState.state.board);
    }

    private int discs()
    {
        return gs().gameState.state.board.countPieces();
    }

    private String tr(String key)
    {
        return game.settings.translate(key);
    }

    /** The actor with a listener of the type (a puzzle tile: of the given level). */
    private static Actor withListener(Group group, Class<?> type, int index)
    {
        for (Actor a : group.getChildren())
        {
            for (EventListener l : a.getListeners())
                if (type.isInstance(l) && (!(l instanceof PuzzleCellListener) || ((PuzzleCellListener) l).index == index))
                    return a;
            if (a instanceof Group)
            {
                Actor found = withListener((Group) a, type, index);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
