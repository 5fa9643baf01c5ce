/*
 * Checks the menu's promotion label against a callback that records every message the game sends.
 * With the promo_shown counter reset, pressing the label sends promotion messages. The next
 * rebuild shows Premium instead, which opens PremiumDialog. After onActivated, the rebuilt menu
 * has no label at all.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.GameCallback;
import app.ui.MenuTestBase;
import app.ui.PremiumDialog;

public class PromoBannerTest extends MenuTestBase
{
    /** Records the messages the game sends. */
    static class Recorder extends GameCallback
    {
        /**
         * Each message is kept as id:text, so a check can test the id by prefix or the text by
         * substring.
         */
        final List<String> messages = new ArrayList<String>();

        @Override
        public int handleMessage(int messageId, String text)
        {
            messages.add(messageId + ":" + text);
            return 0;
        }
    }

    private void rebuildMenu()
    {
        onRender(new Runnable() {
            public void run()
            {
                screen().rebuildStage();
            }
        });
        step(FRAME);
    }

    @Test
    public void bannerOpensThePromotionOrEveryOtherTimeThePremiumOffer()
    {
        Recorder platform = new Recorder();
        callback = platform;
        restart();
        // Resetting promo_shown before the rebuild makes the first press go to the promotion
        // rather than the premium offer.
        game.settings.getPreferences().putInteger("promo_shown", 0).flush();
        rebuildMenu();
        press(named("label1"));
        // The last two messages are checked together: one whose text holds _InHouseAd|, then one
        // with id 10.
        assertTrue(platform.messages.get(platform.messages.size() - 1).startsWith("10:"));
        assertTrue(platform.messages.get(platform.messages.size() - 2).contains("_InHouseAd|"));

        rebuildMenu();
        assertEquals("Premium", ((Label) named("label1")).getText().toString());
        press(named("label1"));
        assertTrue(top() instanceof PremiumDialog);

        platform.onActivated();
        rebuildMenu();
        assertNull(named("label1"));
    }
}
