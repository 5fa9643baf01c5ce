/*
 * Checks that GameRecord's save string round-trips through parseSave and toSaveString. Also checks
 * which side startNextRound makes the next starter, for two values of limits.count, after a win
 * and after a draw.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.GdxTest;

/** A game record's save string and the rules that pick the next round's starter. */
public class GameRecordRulesTest extends GdxTest
{
    /**
     * With side 1 first, side 1 plays 6, 5, 4, 6 while side 2 stacks four in column 0, so side 2
     * wins.
     */
    static final int[] SIDE_TWO_WINS = {6, 0, 5, 0, 4, 0, 6, 0};

    @Test
    public void saveStringRoundTrips()
    {
        GameRecord r = new GameRecord();
        r.startAiGame();
        r.mode = 1;
        r.slots[0].playerId = 0;
        // The name holds both separators. After the round trip it reads "Ann B C", so the dot and
        // bar are not kept.
        r.slots[0].name = "Ann.B|C";
        r.slots[0].iconKey = "A04";
        r.slots[1].tokens = 2;
        r.limits.limit = 3;
        r.limits.count = 2;
        GameRecord back = new GameRecord();
        // parseSave returns 0 on success, and the game parsed before any move must still accept
        // one.
        assertEquals(0, back.parseSave(r.toSaveString()));
        assertTrue(back.state.playMove(3));
        r.state.playMove(3);
        r.state.playMove(4);
        String saved = r.toSaveString();
        assertEquals(0, back.parseSave(saved));
        // With two moves played, parsing and saving again gives the same string, and undo still
        // works on the restored moves.
        assertEquals(saved, back.toSaveString());
        assertEquals("A04", back.slots[0].iconKey);
        assertEquals("Ann B C", back.slots[0].name);
        back.state.undoMove();
        assertEquals(1, back.state.board.countPieces());
    }

    @Test
    public void nextStarterAfterAWinAndAfterADraw()
    {
        // rule 2: the loser starts; rule 3: the winner starts; after a draw the last starter again
        assertEquals(1, nextStarter(2, 1, SIDE_TWO_WINS));
        assertEquals(2, nextStarter(3, 1, SIDE_TWO_WINS));
        assertEquals(2, nextStarter(2, 2, GameJobsTest.DRAW));
        assertEquals(2, nextStarter(3, 2, GameJobsTest.DRAW));
    }

    /**
     * Sets limits.count to the rule and puts the starter both in limits.side and in the turn. It
     * then plays the columns and returns the turn that startNextRound leaves.
     */
    private int nextStarter(int rule, int starter, int[] columns)
    {
        GameRecord r = new GameRecord();
        r.startAiGame();
        r.limits.count = rule;
        r.limits.side = starter;
        r.state.turn = starter;
        for (int c : columns)
            r.state.playMove(c);
        r.startNextRound(game.settings);
        return r.state.turn;
    }
}
