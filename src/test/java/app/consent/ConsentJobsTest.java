/*
 * Drives the consent and changelog dialogs through the menu test helpers and checks what they
 * leave in the game's preferences. The consent test swaps in a callback that always asks for
 * consent, answers the first-run dialog, then restarts to check that the dialog is not asked again
 * and can be reopened from the options. The changelog test stores an older last version so the
 * restart counts as an update. It then checks the short changelog on startup and the full one from
 * the options.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;

import org.junit.Test;

import app.GameCallback;
import app.consent.ui.ChangelogDialog;
import app.consent.ui.ConsentDialog;
import app.ui.MenuTestBase;

public class ConsentJobsTest extends MenuTestBase
{
    /** A platform that asks for consent, as in the EU. */
    static class ConsentPlatform extends GameCallback
    {
        @Override
        public boolean isConsentNeeded()
        {
            // Answering true on every call is what puts the consent dialog on top right after the
            // restart.
            return true;
        }
    }

    /**
     * Shows the options on the render thread, lets half a second of frames pass, then presses the
     * entry whose text is the translation of key.
     */
    private void openSettingsRow(String key)
    {
        onRender(new Runnable() {
            public void run()
            {
                screen().showOptions();
            }
        });
        step(0.5f);
        press(find(tr(key)));
    }

    @Test
    public void consentAskedOnFirstRunThenOnlyFromSettings()
    {
        callback = new ConsentPlatform();
        restart();
        assertTrue(top() instanceof ConsentDialog);
        assertNotNull(find("Can we continue to use your data"));
        click("No, see ads that are less relevant");
        step(0.5f);
        Preferences prefs = game.settings.getPreferences();
        // Declining stores the no-relevant-ads flag and clears the first-run flag. The default of
        // true in the second read makes a missing key fail the check.
        assertTrue(prefs.getBoolean("cookies_setNoRelevantAds"));
        assertFalse(prefs.getBoolean("cookies_isFirstRun", true));

        restart();
        assertFalse(top() instanceof ConsentDialog);
        openSettingsRow("set_privacy");
        assertTrue(top() instanceof ConsentDialog);
        assertNotNull(find("<- Back"));
        click("Yes, continue to see relevant ads");
        assertFalse(game.settings.getPreferences().getBoolean("cookies_setNoRelevantAds"));
    }

    @Test
    public void changelogShortAfterAnUpdateAndFullFromSettings()
    {
        Preferences prefs = game.settings.getPreferences();
        assertEquals(tr("VERSION"), prefs.getString("log_last_version"));
        // A stored version of 0.9 differs from the current VERSION text, so the restart shows the
        // changelog and the close writes the current version back.
        prefs.putString("log_last_version", "0.9").flush();
        restart();
        assertTrue(top() instanceof ChangelogDialog);
        assertNotNull(find("Highlights of this release"));
        assertNotNull(find("FIRST RELEASE"));
        click("Close");
        step(0.5f);
        assertEquals(tr("VERSION"), game.settings.getPreferences().getString("log_last_version"));

        restart();
        assertFalse(top() instanceof ChangelogDialog);
        openSettingsRow("set_about");
        assertTrue(top() instanceof ChangelogDialog);
        // Opened from the options, the changelog leaves out the highlights heading but still lists
        // the release notes.
        assertNull(find("Highlights of this release"));
        assertNotNull(find("FIRST RELEASE"));
    }
}
