/*
 * Checks three dialog behaviours of the menu: Escape on the quit confirmation, the message after a
 * platform call, and the toast for a platform message. Platform calls go straight to
 * game.onPlatformCall by id. The toast test reads BaseScreen's private toast field by reflection
 * to check its text, timer and draw count.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.lang.reflect.Field;

import org.junit.Test;

import app.ui.BaseScreen;
import app.ui.MenuScreen;
import app.ui.MenuTestBase;

public class DialogJobsTest extends MenuTestBase
{
    @Test
    public void backInsideTheQuitDialogClosesItWithoutAskingAgain()
    {
        // The first Escape opens the quit confirmation. The second, with it on top, must close it
        // and leave exited() false.
        key(Input.Keys.ESCAPE);
        assertTrue(top() instanceof ConfirmDialog);
        key(Input.Keys.ESCAPE);
        step(0.5f);
        assertFalse(top() instanceof ConfirmDialog);
        assertFalse(exited());
    }

    @Test
    public void purchaseMessageClosesToTheMenu()
    {
        click(named("but1"));
        // Platform call 4 with null text must bring up a MessageDialog with the buy_premium_bought
        // text, whose close button returns to the MenuScreen.
        game.onPlatformCall(4, null);
        step(FRAME);
        assertTrue(top() instanceof MessageDialog);
        assertNotNull(find(tr("buy_premium_bought")));
        click(tr("but_label_close"));
        step(0.5f);
        assertTrue(screen() instanceof MenuScreen);
    }

    @Test
    public void platformMessageShowsAToastThatFadesAway() throws Exception
    {
        BitmapFont font = game.settings.getAssets().themeLoader.regular;
        // The scale is kept so the check after drawing can prove the toast put the shared font
        // back as it was.
        float scale = font.getScaleY();
        game.onPlatformCall(8, "Saved");
        step(0.5f);
        Field field = BaseScreen.class.getDeclaredField("toast");
        field.setAccessible(true);
        Toast toast = (Toast) field.get(screen());
        assertEquals("Saved", toast.text);
        assertTrue(toast.time > 0.4f);
        assertTrue(toast.style.batch.totalRenderCalls > 0);
        // The toast borrows the menu's font at its own size and gives it back.
        assertEquals(scale, font.getScaleY(), 0);
        // After twice the fade time plus 3.5 s the toast must be gone, so a further half second
        // adds no render calls.
        step(2 * toast.style.fadeDuration + 3.5f);
        int drawn = toast.style.batch.totalRenderCalls;
        step(0.5f);
        assertEquals(drawn, toast.style.batch.totalRenderCalls);
    }
}
