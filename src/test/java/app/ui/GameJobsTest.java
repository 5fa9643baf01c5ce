/*
 * Plays whole games through the real screens with taps on the board and buttons. setUp writes the
 * starter, win count and computer level into the save data. open shows the game screen, and
 * tapColumn taps a column's cell centre in stage coordinates. Computer moves come from results
 * posted to the main loop, so waitFor polls without stepping time. playRound and playSeries play
 * on until a round or series ends.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.concurrent.Callable;

import org.junit.Test;

import app.GdxTest;

/** The game screen's jobs, played through MainGame's screens with taps on the board and buttons. */
public class GameJobsTest extends GdxTest
{
    /** 42 moves that fill the board without four in a row, whoever starts. */
    static final int[] DRAW = {0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6,
            1, 0, 3, 2, 5, 4, 0, 6, 1, 2, 3, 4, 5, 6, 0, 1, 2, 3, 4, 5, 6};

    @Test
    public void quickGameAgainstComputerFromMenu()
    {
        setUp(4, 5, 1);
        assertTrue(screen() instanceof MenuScreen);
        click(tr("menu_but1"));
        step(0.5f);
        assertTrue(screen() instanceof GameScreen);
        assertTrue(texts().contains(tr("window_help_title")));
        click(tr("but_label_close"));
        step(0.5f);
        // With the help window closed, one tap places a disc, and the computer's reply is awaited
        // before the rest of the round.
        tapColumn(3);
        assertEquals(1, discs());
        waitFor(new Callable<Boolean>() {
            public Boolean call()
            {
                return discs() == 2;
            }
        });
        playRound();
        step(1f);
        int status = gs().gameState.state.getStatus();
        // The round may end either way. A draw, status 3, must show the tie message, and a win
        // must show the finish message and at least four win1 marks.
        if (status == 3)
            assertTrue(shown(tr("finish_msg_tie")));
        else
        {
            assertTrue(shown(tr("finish_msg")));
            assertTrue(winMarks() >= 4);
        }
    }

    @Test
    public void seriesWithNextRoundChangeLevelTryAgainAndMenu()
    {
        setUp(4, 2, 1);
        open(MainGame.SCREEN_ONE_PLAYER);
        playRound();
        step(2.5f);
        click(tr("but_label_changelevel"));
        step(0.5f);
        // Choosing level 5 in the level dialog must change both the saved level and the name in
        // the computer's slot.
        click(AiLogic.levelLabel(5, game.settings));
        step(0.5f);
        assertEquals(5, game.settings.getSaveData().aiLevel);
        assertEquals(AiLogic.levelName(5), gs().gameState.slots[1].name);
        click(tr("but_label_next"));
        step(0.5f);
        assertEquals(0, discs());
        playSeries();
        click(tr("but_label_tryagain"));
        step(0.5f);
        assertEquals(0, discs());
        // Try again also resets the series, so getWinningSide is back to 0.
        assertEquals(0, gs().gameState.getWinningSide());
        playSeries();
        click(tr("but_label_menu"));
        step(0.5f);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void twoPlayersDrawThenSeriesWinnerNamed()
    {
        setUp(3, 1, 1);
        open(MainGame.SCREEN_TWO_PLAYERS);
        int starter = gs().gameState.state.turn;
        // The test taps for both sides here, so all of DRAW is played and must end with status 3.
        for (int c : DRAW)
            tapColumn(c);
        assertEquals(3, gs().gameState.state.getStatus());
        step(1f);
        assertTrue(shown(tr("finish_msg_tie")));
        step(1.5f);
        click(tr("but_label_next"));
        step(0.5f);
        // After a draw the "winner starts" rule keeps the previous starter.
        assertEquals(starter, gs().gameState.state.turn);
        // The starter plays the four taps in column 0 and wins, and its saved player name must
        // appear as the series winner.
        for (int c : new int[] {0, 1, 0, 1, 0, 1, 0})
            tapColumn(c);
        step(2.5f);
        SaveManager s = game.settings.getSaveData();
        assertTrue(shown(tr("but_label_end_winner") + " : " + (starter == 1 ? s.playerName1 : s.playerName2)));
    }

    @Test
    public void undoTakesBackBothMovesAgainstComputer()
    {
        setUp(4, 5, 1);
        open(MainGame.SCREEN_ONE_PLAYER);
        tapColumn(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call()
            {
                return discs() == 2;
            }
        });
        // Undo against the computer takes back the human disc and the reply together, in the board
        // count and the disc layer, and gives the turn back.
        click(withListener(stage().getRoot(), UndoButtonListener.class));
        step(0.2f);
        assertEquals(0, discs());
        assertEquals(0, gs().boardView.discLayer.getChildren().size);
        assertTrue(gs().gameState.isHumanTurn());
    }

    @Test
    public void computerMovePostedBeforeARebuildIsPlayedOnce()
    {
        setUp(4, 5, 4);
        open(MainGame.SCREEN_ONE_PLAYER);
        tapColumn(3);
        // One tap followed by exactly two discs and a human turn shows that, of the two posted
        // results, only one became a move.
        onRender(new Runnable() {
            public void run()
            {
                awaitPosted(ResultPoster.class); // the computer's move is posted but not yet run
                screen().cycleTheme(); // the theme button rebuilds and restarts the search
            }
        });
        onRender(new Runnable() {
            public void run()
            {
                awaitPosted(ResultPoster.class); // the first move has run; the restarted search posts its own
            }
        });
        step(FRAME);
        assertEquals(2, discs());
        assertTrue(gs().gameState.isHumanTurn());
    }

    @Test
    public void gameSavedOnPauseAndRestoredPerMode()
    {
        setUp(4, 5, 1);
        open(MainGame.SCREEN_ONE_PLAYER);
        tapColumn(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call()
            {
                return discs() == 2;
            }
        });
        // Back leaves the one-player game with two discs. The two-player game then gets one disc
        // before the restart.
        click(withListener(stage().getRoot(), BackListener.class));
        step(0.2f);
        open(MainGame.SCREEN_TWO_PLAYERS);
        tapColumn(0);
        restart();
        // After the restart the last mode, two players, returns with its single disc. A pause and
        // resume must keep the disc layer matching it.
        assertEquals(2, gs().gameState.mode);
        assertEquals(1, discs());
        onRender(new Runnable() {
            public void run()
            {
                screen().pause();
                screen().resume();
            }
        });
        assertEquals(1, gs().boardView.discLayer.getChildren().size);
        click(withListener(stage().getRoot(), BackListener.class));
        step(0.2f);
        // Each mode keeps its own game, so reopening one player brings back its two discs.
        open(MainGame.SCREEN_ONE_PLAYER);
        assertEquals(1, gs().gameState.mode);
        assertEquals(2, discs());
    }

    @Test
    public void themeBoardSetAndOptionsButtons()
    {
        setUp(4, 5, 1);
        open(MainGame.SCREEN_TWO_PLAYERS);
        tapColumn(3);
        SaveManager s = game.settings.getSaveData();
        // Two theme presses take the theme from 2 to 10, and the background image and colour
        // follow the new theme.
        assertEquals(2, s.theme);
        click(withListener(stage().getRoot(), ThemeButtonListener.class));
        click(withListener(stage().getRoot(), ThemeButtonListener.class));
        assertEquals(10, s.theme);
        assertNotNull(named("IMA_background"));
        assertEquals(s.getThemeColor(), gs().backgroundColor);
        TextureAtlas set = game.settings.getAssets().boardSetAtlas;
        // The board-set button loads a different atlas, yet the disc already played stays on the
        // board.
        click(withListener(stage().getRoot(), BoardSetButtonListener.class));
        assertEquals(2, s.boardSet);
        assertNotSame(set, game.settings.getAssets().boardSetAtlas);
        assertEquals(1, gs().boardView.discLayer.getChildren().size);
        click(withListener(stage().getRoot(), MenuButtonListener.class));
        step(0.5f);
        boolean dialog = false;
        for (Actor a : stage().getRoot().getChildren())
            dialog |= a instanceof OptionsDialog;
        assertTrue(dialog);
    }

    /**
     * Writes who starts, the win count and the computer level into the save data from within
     * onRender.
     */
    private void setUp(final int whoStarts, final int numWins, final int aiLevel)
    {
        onRender(new Runnable() {
            public void run()
            {
                SaveManager s = game.settings.getSaveData();
                s.setWhoStarts(whoStarts);
                s.setNumWins(numWins);
                s.setAiLevel(aiLevel);
            }
        });
    }

    /** Opens the game screen as the setup screen with the given id does, its help already seen. */
    private void open(final int back)
    {
        onRender(new Runnable() {
            public void run()
            {
                // shown_help is stored before the screen is shown, so the game screen starts with
                // its help already marked as seen.
                game.settings.getPreferences().putBoolean("shown_help", true).flush();
                game.showScreen(MainGame.SCREEN_GAME, back);
            }
        });
        step(0.2f);
    }

    /** Plays as the human, first open column, until the round ends. */
    private void playRound()
    {
        // Loops while the status is 0. On the computer's turn it waits instead of tapping, and on
        // the human's turn it taps the lowest open column.
        while (gs().gameState.state.getStatus() == 0)
        {
            if (!gs().gameState.isHumanTurn())
            {
                waitFor(new Callable<Boolean>() {
                    public Boolean call()
                    {
                        // Also stops when the round has ended, since a computer win leaves no
                        // human turn to wait for.
                        return gs().gameState.isHumanTurn() || gs().gameState.state.getStatus() != 0;
                    }
                });
                continue;
            }
            int c = 0;
            // While the status is 0 the board is not full, so some column is open and the scan
            // stops inside the board.
            while (!gs().gameState.state.canPlayColumn(c))
                c++;
            tapColumn(c);
        }
    }

    /** Plays rounds, taking the next round each time, until the series has a winner. */
    private void playSeries()
    {
        while (true)
        {
            playRound();
            // Waits the same 2.5 s used before end-of-round buttons, then reads the series winner.
            // 0 means none yet, so the next round is started.
            step(2.5f);
            if (gs().gameState.getWinningSide() != 0)
                return;
            click(tr("but_label_next"));
            step(0.5f);
        }
    }

    private void tapColumn(int col)
    {
        GameScreen s = gs();
        // The cell centre is copied into a new Vector2 because libGDX's localToStageCoordinates
        // changes its argument in place.
        Vector2 p = s.boardTable.localToStageCoordinates(new Vector2(s.boardView.cellCenters[col][0]));
        tap(s.getStage(), p.x, p.y);
    }

    /** Waits, without stepping, for the computer's move: the main loop runs its posted result. */
    private void waitFor(Callable<Boolean> condition)
    {
        try
        {
            // Polls every 20 ms for up to 3000 tries, about a minute, then asserts, so a timeout
            // fails the test.
            for (int i = 0; i < 3000 && !condition.call(); i++)
                sleep(20);
            assertTrue(condition.call());
        }
        catch (Exception e)
        {
            // AssertionError is not an Exception, so a failed check passes through as it is. Only
            // checked exceptions from call are wrapped.
            throw new RuntimeException(e);
        }
    }

    private GameScreen gs()
    {
        return (GameScreen) screen();
    }

    private int discs()
    {
        return gs().gameState.state.board.countPieces();
    }

    private String tr(String key)
    {
        return game.settings.translate(key);
    }

    private boolean shown(String text)
    {
        // Matches by containment, so a label with more text around the wanted string still counts.
        for (String t : texts())
            if (t.contains(text))
                return true;
        return false;
    }

    private int winMarks()
    {
        // A win mark is an image drawing the very win1 region of the board atlas, compared by
        // identity.
        TextureRegion win1 = game.settings.getAssets().boardAtlas.findRegion("win1");
        int n = 0;
        for (Actor a : gs().boardTable.getChildren())
            if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == win1)
                n++;
        return n;
    }

    /**
     * Depth-first search: an actor's own listeners are checked before its children. It returns the
     * first actor with a listener of the given class, or null.
     */
    private static Actor withListener(Group group, Class<?> type)
    {
        for (Actor a : group.getChildren())
        {
            for (EventListener l : a.getListeners())
                if (type.isInstance(l))
                    return a;
            if (a instanceof Group)
            {
                Actor found = withListener((Group) a, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
