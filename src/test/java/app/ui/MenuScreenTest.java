/*
 * Drives the menu screen through the shared menu test base. Each test taps mode buttons, icons and
 * dialog buttons by actor name, by shown text or by the listener they carry. It then checks which
 * screen or dialog ends on top and what the save data and preferences hold. Taps made with press
 * already step half a second afterwards, so most checks follow them directly. The demo board and
 * the final quit tap are instead awaited by sleeping on the test thread.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class MenuScreenTest extends MenuTestBase
{
    @Test
    public void demoBoardPlaysItself()
    {
        // Waits up to 200 rounds of 50 ms, about ten seconds, for the menu's board to push at
        // least two moves, and fails if fewer arrive.
        MenuScreen menu = (MenuScreen) screen();
        // the computer's moves arrive as posted work, which the render loop runs without step()
        for (int i = 0; i < 200 && menu.model.state.moveStack.size() < 2; i++)
            sleep(50);
        assertTrue(menu.model.state.moveStack.size() >= 2);
    }

    @Test
    public void modeButtonsOpenTheirScreensAndBackReturns()
    {
        // Each back press must land on the menu again, because the next mode button is looked up
        // by name on the menu's stage.
        click(named("but1"));
        assertEquals(MainGame.SCREEN_GAME, screen().screenId);
        press(BackListener.class, 0);
        assertTrue(screen() instanceof MenuScreen);
        click(named("but2"));
        assertTrue(screen() instanceof SetPlayersScreen);
        press(BackListener.class, 0);
        click(named("but3"));
        assertTrue(screen() instanceof SetupScreen);
        press(BackListener.class, 0);
        click(named("but4"));
        assertEquals(MainGame.SCREEN_PUZZLE_PAGES, screen().screenId);
        step(0.5f);
        // The third chapter tile in tree order (index 2) is recorded in the navigation progress as
        // chapter 3.
        press(ChapterClickListener.class, 2);
        assertEquals(MainGame.SCREEN_PUZZLE_LEVELS, screen().screenId);
        assertEquals(3, game.settings.getNavProgress().getChapter());
        press(BackListener.class, 0);
        assertEquals(MainGame.SCREEN_PUZZLE_PAGES, screen().screenId);
        press(BackListener.class, 0);
        assertTrue(screen() instanceof MenuScreen);
        // Leaving the puzzle pages by back stores the menu's id as last_screen in the preferences.
        assertEquals(MainGame.SCREEN_MENU, game.settings.getPreferences().getInteger("last_screen"));
    }

    @Test
    public void iconsOpenSettingsHelpStatsAndCycleTheTheme()
    {
        // The two arrays are parallel: icon listener i must open dialog type i, and the translated
        // close label must take that dialog off the top once its half-second fade has run.
        Class<?>[] dialogs = {MenuDialog.class, HelpDialog.class, StatsDialog.class};
        Class<?>[] icons = {SettingsOptionListener.class, HelpOptionListener.class, StatsOptionListener.class};
        for (int i = 0; i < icons.length; i++)
        {
            press(icons[i], 0);
            assertTrue(dialogs[i].isInstance(top()));
            click(tr("but_label_close"));
            step(0.5f);
            assertFalse(dialogs[i].isInstance(top()));
        }
        // One press of the theme icon moves the saved theme to 3, and the menu's background takes
        // that theme's colour.
        press(ThemeOptionListener.class, 0);
        assertEquals(3, save().theme);
        assertEquals(save().getThemeColor(), ((MenuScreen) screen()).backgroundColor);
    }

    @Test
    public void statsListEveryLevelAndHelpCyclesItsPictures()
    {
        press(StatsOptionListener.class, 0);
        for (int level = 1; level <= 10; level++)
            assertNotNull(find(AiLogic.levelName(level)));
        click(tr("but_label_close"));
        step(0.5f);
        press(HelpOptionListener.class, 0);
        // Half a second after opening, the image actor named image2 must hold exactly the help2
        // region of the help atlas, compared by identity.
        Image picture = ((HelpDialog) top()).findActor("image2");
        step(0.5f);
        assertSame(game.settings.getAssets().helpAtlas.findRegion("help2"),
                ((TextureRegionDrawable) picture.getDrawable()).getRegion());
    }

    @Test
    public void inGameOptionsReachMenuHelpSettingsStatsAndShare()
    {
        // The recording platform is needed here because share leaves the game as a platform
        // message.
        startWithPlatform();
        click(named("but1"));
        Class<?>[] dialogs = {HelpDialog.class, MenuDialog.class, StatsDialog.class};
        for (int i = 0; i < dialogs.length; i++)
        {
            press(MenuButtonListener.class, 0);
            // Options buttons 3, 4 and 5 open help, settings and stats in that order; button 6
            // sends message 3 with no text, and button 2 returns to the menu.
            click(named("optionsmenu_but" + (i + 3)));
            assertTrue(dialogs[i].isInstance(top()));
            click(tr("but_label_close"));
            step(0.5f);
        }
        press(MenuButtonListener.class, 0);
        press(named("optionsmenu_but6"));
        assertTrue(platform.messages.contains("3:null"));
        press(MenuButtonListener.class, 0);
        press(named("optionsmenu_but2"));
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void buyWithoutAPlatformLeavesThePremiumOfferOpen()
    {
        press(SettingsOptionListener.class, 0);
        // The fifth settings item (index 4) opens the premium offer; with no platform, the buy tap
        // neither exits the app nor closes the offer.
        press(MenuItemListener.class, 4);
        press(BuyClickListener.class, 0);
        assertFalse(exited());
        assertTrue(top() instanceof PremiumDialog);
    }

    @Test
    public void quitAsksForConfirmation()
    {
        // Escape opens the quit question; answering no must remove its message from the stage and
        // keep the app running.
        key(Input.Keys.ESCAPE);
        click(tr("quit_game_no"));
        step(0.5f);
        assertNull(find(tr("quit_game_msg")));
        assertFalse(exited());
        press(QuitClickListener.class, 0);
        // a tap without the frame after it, which the stopped app would never run
        final Actor yes = find(tr("quit_game_yes")).getParent();
        // Taps one unit inside the corner of the yes button's parent, converting stage coordinates
        // to screen coordinates so the input processor receives a real screen position.
        final Vector2 p = stage().stageToScreenCoordinates(yes.localToStageCoordinates(new Vector2(1, 1)));
        onRender(new Runnable() {
            public void run()
            {
                processor.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
                processor.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            }
        });
        // Exit is awaited by sleeping up to 100 rounds of 10 ms, one second in all, rather than by
        // stepping frames.
        for (int i = 0; i < 100 && !exited(); i++)
            sleep(10);
        assertTrue(exited());
    }
}
