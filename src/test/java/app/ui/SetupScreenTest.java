/*
 * Drives the one- and two-player setup screens. Named controls open the name prompt and the
 * avatar, level and choice dialogs, and entries in those dialogs are pressed by listener index.
 * Play must start a game whose record carries the choices made. Back and continue must reopen the
 * game and store the mode's code as lastcode in the preferences. A third test builds the choice
 * and player dialogs by hand to check the index each hands to its callback.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SetupScreenTest extends MenuTestBase
{
    @Test
    public void onePlayerSetupChoicesReachTheGame()
    {
        click(named("but2"));
        // textInputAnswer is what the base answers to the next name prompt, so it is set before
        // the name field is tapped.
        textInputAnswer = "Ann";
        click(named("name0"));
        assertNotNull(find("Ann"));
        click(named("avatar0"));
        // The indexes map as follows: avatar index 2 gives A02, level slot 4 gives level 5, wins
        // choice 4 gives a limit of 10, and starter choice 2 gives a count of 3.
        press(AvatarClickListener.class, 2);
        click(named("ialevel"));
        press(PlayerSlotListener.class, 4);
        assertNotNull(find(AiLogic.levelLabel(5, game.settings)));
        click(named("numwins"));
        press(ChoiceOptionListener.class, 4);
        click(named("whostarts"));
        press(ChoiceOptionListener.class, 2);
        assertNotNull(find(tr("setplayers_whostarts3")));
        click(named("play"));
        GameRecord record = ((GameScreen) screen()).gameState;
        assertEquals("Ann", record.slots[0].name);
        assertEquals("A02", record.slots[0].iconKey);
        assertEquals(5, record.slots[1].playerId);
        assertEquals(10, record.limits.limit);
        assertEquals(3, record.limits.count);
        press(BackListener.class, 0);
        // Back from a one-player game returns to the player setup screen, where continue resumes
        // the game.
        assertTrue(screen() instanceof SetPlayersScreen);
        click(named("continue"));
        assertTrue(screen() instanceof GameScreen);
        assertEquals("game_mode1pl", game.settings.getPreferences().getString("lastcode"));
    }

    @Test
    public void twoPlayerSetupChoicesReachTheGame()
    {
        click(named("but3"));
        textInputAnswer = "Bob";
        click(named("name1"));
        textInputAnswer = "Eve";
        click(named("name2"));
        click(named("avatar1"));
        // Avatar index 1 for the first player gives A01, and index 7 for the second gives FE01.
        // Wins choice 0 gives a limit of 1, and starter choice 1 gives a count of 2.
        press(AvatarClickListener.class, 1);
        click(named("avatar2"));
        press(AvatarClickListener.class, 7);
        click(named("numwins"));
        press(ChoiceOptionListener.class, 0);
        click(named("whostarts"));
        press(ChoiceOptionListener.class, 1);
        click(named("play"));
        GameRecord record = ((GameScreen) screen()).gameState;
        assertEquals("Bob", record.slots[0].name);
        assertEquals("Eve", record.slots[1].name);
        assertEquals("A01", record.slots[0].iconKey);
        assertEquals("FE01", record.slots[1].iconKey);
        assertEquals(1, record.limits.limit);
        assertEquals(2, record.limits.count);
        press(BackListener.class, 0);
        assertTrue(screen() instanceof SetupScreen);
        click(named("continue"));
        assertTrue(screen() instanceof GameScreen);
        assertEquals("game_mode2pl", game.settings.getPreferences().getString("lastcode"));
    }

    @Test
    public void choiceDialogsHandBackTheChosenIndexAndCloseWithoutOne()
    {
        // -1 marks a callback that was never called. Both dialogs are shown together on the render
        // thread before any tap.
        final int[] chosen = {-1, -1};
        onRender(new Runnable() {
            public void run()
            {
                new ChoiceDialog(game.settings, new ChoiceDialog.ChoiceCallback() {
                    public void onChoice(int i)
                    {
                        chosen[0] = i;
                    }
                }, "t", new String[] {"a", "b", "c"}, 0).show(stage());
                new PlayerSelectDialog(game.settings, new PlayerSelectDialog.SelectionCallback() {
                    public void onSelect(int i)
                    {
                        chosen[1] = i;
                    }
                }, 0).show(stage());
            }
        });
        press(PlayerSlotListener.class, 6);
        press(ChoiceOptionListener.class, 2);
        assertEquals(2, chosen[0]);
        assertEquals(6, chosen[1]);
        click(named("but2"));
        click(named("numwins"));
        // Closing the wins dialog without a choice must remove it and keep the saved wins at 5.
        press(CloseChoiceDialogListener.class, 0);
        assertFalse(top() instanceof ChoiceDialog);
        assertEquals(5, save().numWins);
    }
}
