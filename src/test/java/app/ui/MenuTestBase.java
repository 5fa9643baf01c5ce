package app.ui;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import app.GameCallback;
import app.GdxTest;

/** Base of the menu, setup and settings tests: finds controls by their listener and taps them. */
public abstract class MenuTestBase extends GdxTest
{
    protected Platform platform;

    /** The game screen's help opens by itself until seen once; these tests open it by hand. */
    @Before
    public void helpSeen()
    {
        // Flushed so a restarted game reads the flag from the store as well.
        game.settings.getPreferences().putBoolean("shown_help", true).flush();
    }

    /** Starts the game again with a platform that records its messages. */
    protected void startWithPlatform()
    {
        // Both fields point at the same object; the restart makes the game pick up the new
        // callback.
        callback = platform = new Platform();
        restart();
    }

    protected SaveManager save()
    {
        return game.settings.getSaveData();
    }

    protected String tr(String key)
    {
        return game.settings.translate(key);
    }

    /** The topmost actor of the stage, where dialogs go. */
    protected Actor top()
    {
        // The last child is drawn last, so it sits on top.
        return stage().getRoot().getChildren().peek();
    }

    /** The nth visible actor, in tree order, that holds a listener of the given type. */
    protected Actor listening(final Class<?> type, int nth)
    {
        final List<Actor> found = new ArrayList<Actor>();
        // The tree is walked on the render thread so it is not read while a frame changes it.
        onRender(new Runnable() {
            public void run()
            {
                collect(stage().getRoot(), type, found);
            }
        });
        assertTrue("no " + type.getSimpleName() + " #" + nth, found.size() > nth);
        return found.get(nth);
    }

    private static void collect(Actor actor, Class<?> type, List<Actor> found)
    {
        // A hidden actor is skipped with its whole subtree, so controls of hidden parts never
        // count toward nth.
        if (!actor.isVisible())
            return;
        for (EventListener l : actor.getListeners())
            if (type.isInstance(l))
            {
                found.add(actor);
                // One match is enough; an actor with two such listeners still counts once.
                break;
            }
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                collect(child, type, found);
    }

    /** Scrolls the actor into view, taps it and lets a closing dialog fade out. */
    protected void press(final Actor actor)
    {
        onRender(new Runnable() {
            public void run()
            {
                for (Group g = actor.getParent(); g != null; g = g.getParent())
                    if (g instanceof ScrollPane)
                    {
                        ScrollPane pane = (ScrollPane) g;
                        Vector2 p = actor.localToActorCoordinates(pane.getActor(), new Vector2());
                        pane.scrollTo(p.x, p.y, actor.getWidth(), actor.getHeight());
                        // Applies the scroll at once instead of animating, so the tap hits the
                        // actor where it ends up.
                        pane.updateVisualScroll();
                    }
            }
        });
        // One frame lets the scroll take effect before the tap.
        step(FRAME);
        click(actor);
        step(0.5f);
    }

    protected void press(Class<?> listener, int nth)
    {
        press(listening(listener, nth));
    }

    /** A platform that records each message, sells premium at a fixed price and stays unpaid. */
    protected static class Platform extends GameCallback
    {
        final List<String> messages = new ArrayList<String>();
        final List<String> bought = new ArrayList<String>();

        @Override
        public int handleMessage(int messageId, String text)
        {
            messages.add(messageId + ":" + text);
            // Every message is answered with 0.
            return 0;
        }

        @Override
        public boolean isReady()
        {
            // Always ready, so a buy tap reaches purchase, which records the product and never
            // confirms it.
            return true;
        }

        @Override
        public String getPrice(String productId)
        {
            return "1,99 EUR";
        }

        @Override
        public void purchase(String productId)
        {
            bought.add(productId);
        }
    }
}
