/*
 * Tests the rows of the settings dialog, which is opened before each test on a fresh start with
 * the recording platform. Rows are pressed by listener type and index. The checks then cover the
 * save data, the messages the platform received, and the dialog left on top. The last test sets
 * values through the save manager and expects them back after a restart, in the save data, the
 * settings slider and the setup screens.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import app.consent.ui.ChangelogDialog;
import app.consent.ui.ConsentDialog;

public class SettingsDialogTest extends MenuTestBase
{
    @Before
    public void openSettings()
    {
        startWithPlatform();
        press(SettingsOptionListener.class, 0);
    }

    private Slider volume()
    {
        return (Slider) listening(VolumeChangeListener.class, 0);
    }

    @Test
    public void soundVolumeOrientationAndFullscreenRows()
    {
        // The first option row turns sounds off. The slider value is then set on the render
        // thread, because the listener updates the save data there.
        press(MenuOptionListener.class, 0);
        assertFalse(save().soundsEnabled);
        final Slider slider = volume();
        onRender(new Runnable() {
            public void run()
            {
                slider.setValue(40);
            }
        });
        // A slider value of 40 is stored as 0.4, so the slider works in hundredths of the saved
        // volume.
        assertEquals(0.4f, save().soundsVolume, 0.001f);
        press(MenuOptionListener.class, 2);
        // The third orientation choice saves 2, and the fullscreen row saves 0. The platform must
        // have received 11 with "2" and 16 with no text.
        press(OrientationClickListener.class, 2);
        assertEquals(2, save().orientation);
        press(MenuOptionListener.class, 3);
        assertEquals(0, save().fullscreen);
        assertTrue(platform.messages.containsAll(Arrays.asList("11:2", "16:null")));
    }

    @Test
    public void languageRowSwitchesTheMenuToTheChosenLanguage()
    {
        // The label is read before switching; choosing the second language saves es, and the menu
        // must show the retranslated label with the old text gone from the stage.
        String play = tr("menu_but1");
        press(MenuOptionListener.class, 1);
        press(LanguageClickListener.class, 1);
        assertEquals("es", save().language);
        assertNotEquals(play, tr("menu_but1"));
        assertNotNull(find(tr("menu_but1")));
        assertNull(find(play));
    }

    @Test
    public void helpShareRateChangelogAndPrivacyRows()
    {
        // Items 1 and 2 send messages 3 and 2 with no text. Items 0, 5 and 3 open the help,
        // changelog and consent dialogs.
        press(MenuItemListener.class, 1);
        press(MenuItemListener.class, 2);
        assertTrue(platform.messages.containsAll(Arrays.asList("3:null", "2:null")));
        press(MenuItemListener.class, 0);
        assertTrue(top() instanceof HelpDialog);
        click(tr("but_label_close"));
        step(0.5f);
        press(MenuItemListener.class, 5);
        assertTrue(top() instanceof ChangelogDialog);
        click(tr("but_label_close"));
        step(0.5f);
        press(MenuItemListener.class, 3);
        assertTrue(top() instanceof ConsentDialog);
    }

    @Test
    public void premiumRowShowsThePriceAndBuysUnpaid()
    {
        // The price shown comes from the recording platform. Buying records prem01, and because
        // that platform never reports payment, isCallbackEnabled stays false.
        press(MenuItemListener.class, 4);
        assertTrue(top() instanceof PremiumDialog);
        assertNotNull(find(tr("buy_premium_text1")));
        assertNotNull(find("1,99 EUR"));
        press(BuyClickListener.class, 0);
        assertEquals(Arrays.asList("prem01"), platform.bought);
        assertFalse(game.settings.isCallbackEnabled());
    }

    @Test
    public void everySettingSurvivesARestartUnderOneName()
    {
        SaveManager s = save();
        // Values are set on the test thread, and save() is fetched again after the restart because
        // the game is rebuilt from stored preferences.
        s.toggleSounds();
        s.setSoundsVolume(0.25f);
        s.setOrientation(2);
        s.toggleFullscreen();
        game.settings.setLanguage("pt");
        s.cycleTheme();
        s.setAiLevel(7);
        s.setNumWins(10);
        s.setWhoStarts(3);
        s.setPlayerName("Ann", 0);
        s.setPlayerAvatar("A02", 0);
        s.setPlayerName("Bob", 1);
        s.setPlayerAvatar("A03", 1);
        s.setPlayerName("Eve", 2);
        s.setPlayerAvatar("FE03", 2);
        restart();
        s = save();
        assertFalse(s.soundsEnabled);
        assertEquals(2, s.orientation);
        assertEquals(0, s.fullscreen);
        assertEquals("pt", s.language);
        assertEquals(3, s.theme);
        assertEquals("A02", s.playerAvatar0);
        assertEquals("A03", s.playerAvatar1);
        assertEquals("FE03", s.playerAvatar2);
        press(SettingsOptionListener.class, 0);
        // The stored volume of 0.25 comes back as slider value 25. Names, level, wins and starter
        // are then looked for as text on the one- and two-player setup screens.
        assertEquals(25, volume().getValue(), 0.001f);
        click(tr("but_label_close"));
        step(0.5f);
        click(named("but2"));
        assertNotNull(find("Ann"));
        assertNotNull(find(AiLogic.levelLabel(7, game.settings)));
        assertNotNull(find(tr("setplayers_numwins10")));
        assertNotNull(find(tr("setplayers_whostarts3")));
        press(BackListener.class, 0);
        click(named("but3"));
        assertNotNull(find("Bob"));
        assertNotNull(find("Eve"));
    }
}
