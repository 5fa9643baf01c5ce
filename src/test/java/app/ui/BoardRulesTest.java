/*
 * Plays fixed column sequences on a 7 by 6 GameState and checks the status: 0 while play goes on,
 * 1 or 2 for the side that made four, and 3 for a full board. getHighlightCells gives the winning
 * cells. Two AiLogic tests build a Board directly and check that chooseMove, seeded with
 * Random(1), takes a winning column before a blocking one, for either side.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

import org.junit.Test;

/** The rules under every game: lines of four, the full-board draw, and the computer's forced moves. */
public class BoardRulesTest
{
    @Test
    public void fourInARowOnEachLineDirection()
    {
        // Sides alternate and each game ends on its winning move. In the last one, the second
        // mover stacks column 0 while the first spreads over columns 4 to 6 without a line.
        int[][] games = {
            {0, 0, 1, 1, 2, 2, 3},                 // horizontal
            {0, 1, 0, 1, 0, 1, 0},                 // vertical
            {0, 1, 1, 2, 2, 3, 2, 3, 3, 6, 3},     // rising diagonal
            {6, 5, 5, 4, 4, 3, 4, 3, 3, 0, 3},     // falling diagonal
            {6, 0, 5, 0, 4, 0, 6, 0}};             // side 2, vertical
        int[][][] lines = {
            {{0, 0}, {1, 0}, {2, 0}, {3, 0}},
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}},
            {{0, 0}, {1, 1}, {2, 2}, {3, 3}},
            {{6, 0}, {5, 1}, {4, 2}, {3, 3}},
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}}};
        for (int g = 0; g < games.length; g++)
        {
            // All but the last move are replayed first, so the status is checked both before and
            // after the move that completes the line.
            GameState s = play(Arrays.copyOf(games[g], games[g].length - 1));
            assertEquals(0, s.getStatus());
            assertTrue(s.playMove(games[g][games[g].length - 1]));
            assertEquals(g == 4 ? 2 : 1, s.getStatus());
            HashSet<GridPoint2> expected = new HashSet<GridPoint2>();
            for (int[] p : lines[g])
                expected.add(new GridPoint2(p[0], p[1]));
            assertEquals(expected, new HashSet<GridPoint2>(s.getHighlightCells()));
            // Once a game is won, any further move is refused.
            assertFalse(s.playMove(5));
        }
    }

    @Test
    public void fullBoardWithoutALineIsADraw()
    {
        // 41 moves of DRAW leave one free cell. The 42nd fills the board with status 3 and no
        // highlighted cells.
        GameState s = play(Arrays.copyOf(GameJobsTest.DRAW, 41));
        assertEquals(0, s.getStatus());
        assertTrue(s.playMove(GameJobsTest.DRAW[41]));
        assertEquals(3, s.getStatus());
        assertNull(s.getHighlightCells());
    }

    @Test
    public void computerTakesItsWinBeforeBlocking()
    {
        for (int side = 1; side <= 2; side++)
        {
            Board b = new Board(7, 6);
            // Each side ends with three stacked pieces, side in column 5 and the opponent in
            // column 1. Both threaten four, and side to move must take 5.
            for (int i = 0; i < 3; i++)
            {
                b.dropPiece(5, side);
                b.dropPiece(1, Board.opponent(side));
            }
            assertEquals(5, AiLogic.chooseMove(new Random(1), b, side, 4));
        }
    }

    @Test
    public void computerBlocksTheOpponentsWin()
    {
        for (int side = 1; side <= 2; side++)
        {
            Board b = new Board(7, 6);
            // Side's pieces in columns 6, 6 and 3 make no threat, while the opponent has three
            // stacked in column 1. Column 1 is therefore the block that chooseMove must find.
            b.dropPiece(6, side);
            b.dropPiece(6, side);
            b.dropPiece(3, side);
            for (int i = 0; i < 3; i++)
                b.dropPiece(1, Board.opponent(side));
            assertEquals(1, AiLogic.chooseMove(new Random(1), b, side, 4));
        }
    }

    /**
     * Starts a 7 by 6 game and plays each column in order, failing at once on a refused move.
     */
    static GameState play(int... columns)
    {
        GameState s = new GameState();
        s.start(7, 6, 1);
        for (int c : columns)
            assertTrue(s.playMove(c));
        return s;
    }
}
