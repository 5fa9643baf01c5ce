package app;

import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SnapshotArray;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

import app.ui.BaseScreen;
import app.ui.MainGame;

/**
 * Runs the real game on libGDX's headless backend with a 720x1280 screen and a GL20 double that
 * reports shaders compiled, so screens and dialogs build as on a device. Frames advance only through
 * step(), with a fixed 1/60 s delta.
 */
public abstract class GdxTest
{
    protected static final float FRAME = 1 / 60f;
    protected MainGame game;
    /** The platform callback the game gets; null is the desktop start. */
    protected GameCallback callback;
    /** What the text input dialog answers; null cancels. */
    protected String textInputAnswer;
    protected InputProcessor processor;
    private TestApp app;
    /**
     * One directory per test instance, so restart() reuses the same preferences while other tests
     * never see them.
     */
    private String prefsDir = ".gdxtest/" + System.nanoTime() + "/";

    @Before
    public void startGame()
    {
        start();
    }

    @After
    public void stopGame()
    {
        stop();
        // The headless backend keeps preferences under user.home, so removing this directory
        // clears everything the test saved.
        deleteAll(new File(System.getProperty("user.home"), prefsDir));
    }

    /** Stops the game (pausing it as the platform does) and starts it again on the same preferences. */
    protected void restart()
    {
        stop();
        start();
    }

    protected void start()
    {
        final CountDownLatch created = new CountDownLatch(1);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDir;
        // Keeps posted runnables from waiting long between loop passes; the adapter itself renders
        // nothing, so frames come only from step().
        config.updatesPerSecond = 1000;
        final Throwable[] error = new Throwable[1];
        app = new TestApp(new ApplicationAdapter() {
            @Override
            public void create()
            {
                try
                {
                    // Set inside create, after the backend installed its own mocks, so the game is
                    // built against these.
                    Gdx.graphics = new SizedGraphics();
                    Gdx.gl = Gdx.gl20 = glDouble();
                    Gdx.input = new TestInput();
                    Gdx.audio = new MockAudio() {
                        @Override
                        public Sound newSound(FileHandle file)
                        {
                            // A missing sound file fails creation instead of quietly getting a
                            // mock sound.
                            if (!file.exists())
                                throw new GdxRuntimeException("missing sound " + file);
                            return super.newSound(file);
                        }
                    };
                    game = new MainGame("connect4", callback);
                    game.create();
                }
                catch (Throwable t)
                {
                    // Thrown here it would only reach the loop thread; start() rethrows it on the
                    // test thread.
                    error[0] = t;
                }
                // Counted down even on failure, else start() would wait the full 60 s before
                // reporting.
                created.countDown();
            }

            @Override
            public void pause()
            {
                // Exit pauses before disposing, as the platform does, so the game saves its state
                // here.
                game.pause();
            }

            @Override
            public void dispose()
            {
                game.dispose();
            }
        }, config);
        await(created);
        if (error[0] != null)
            throw new AssertionError("create failed", error[0]);
    }

    protected void stop()
    {
        if (app == null)
            return;
        app.exit();
        try
        {
            // Waits up to 20 s for pause and dispose to finish, so the next start reads the saved
            // preferences.
            app.thread().join(20000);
        }
        catch (InterruptedException e)
        {}
        app = null;
    }

    /** True once the game has asked libGDX to exit. */
    protected boolean exited()
    {
        // A stopped app counts as exited too.
        return app == null || !app.isRunning();
    }

    /** Runs r on the render thread and waits for it; its failure fails the test. */
    protected void onRender(final Runnable r)
    {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] error = new Throwable[1];
        app.postRunnable(new Runnable() {
            public void run()
            {
                try
                {
                    r.run();
                }
                catch (Throwable t)
                {
                    error[0] = t;
                }
                done.countDown();
            }
        });
        // One overall deadline of 60 s, checked every 50 ms.
        long end = System.currentTimeMillis() + 60000;
        try
        {
            // A game that has asked to exit runs nothing more.
            while (!done.await(50, TimeUnit.MILLISECONDS))
                if (!app.isRunning() || System.currentTimeMillis() > end)
                {
                    // Only a live loop that misses the deadline fails; after exit the runnable and
                    // any error it raised are dropped.
                    if (app.isRunning())
                        fail("the render thread did not answer");
                    return;
                }
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
        // Errors such as AssertionError are rethrown unwrapped so JUnit reports the original
        // failure.
        if (error[0] instanceof Error)
            throw (Error) error[0];
        if (error[0] != null)
            throw new RuntimeException(error[0]);
    }

    /**
     * On the render thread: waits until the game has posted a runnable of the given type, which then
     * runs once this frame's work is done.
     */
    protected void awaitPosted(Class<? extends Runnable> type)
    {
        // Polls up to 12000 × 5 ms = 60 s. The backend takes a whole batch out of the queue before
        // running it, so this sees only posts made after the current batch began.
        for (int i = 0; i < 12000 && !app.posted(type); i++)
            sleep(5);
        if (!app.posted(type))
            fail("nothing of " + type + " was posted");
    }

    /** Advances the game by the given time, frame by frame; work posted by a frame runs before the next. */
    protected void step(float seconds)
    {
        // 0.5 s gives 30 frames; anything shorter than half a frame still gives one.
        int frames = Math.max(1, Math.round(seconds / FRAME));
        for (int i = 0; i < frames; i++)
            onRender(new Runnable() {
                public void run()
                {
                    game.render();
                }
            });
    }

    /** Steps until the condition holds, failing after the given game time. */
    protected void stepUntil(Callable<Boolean> condition, float maxSeconds)
    {
        // Each check advances 0.1 s, six frames, then sleeps 5 ms so background work can post.
        for (float t = 0; t < maxSeconds; t += 0.1f)
        {
            try
            {
                if (condition.call())
                    return;
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            step(0.1f);
            sleep(5);
        }
        fail("condition not met after " + maxSeconds + " s");
    }

    protected BaseScreen screen()
    {
        return (BaseScreen) game.getScreen();
    }

    protected Stage stage()
    {
        return screen().getStage();
    }

    /** Taps the actor's centre through the screen's input processor. */
    protected void click(Actor actor)
    {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), p.x, p.y);
    }

    /** Taps a point in stage coordinates of the given stage. */
    protected void tap(final Stage stage, float x, float y)
    {
        // Converted on the test thread; the processor takes screen coordinates, whose y axis runs
        // down.
        final Vector2 s = stage.stageToScreenCoordinates(new Vector2(x, y));
        onRender(new Runnable() {
            public void run()
            {
                // Pointer 0, left button; down and up in the same frame make a tap.
                processor.touchDown((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
                processor.touchUp((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
            }
        });
        // One frame so work posted by the tap runs before the test looks.
        step(FRAME);
    }

    /** Taps the visible button or label whose text contains the given text. */
    protected void click(String text)
    {
        Actor a = find(text);
        if (a == null)
            fail("no '" + text + "' on the screen, only " + texts());
        // A label inside a TextButton is tapped through its button, at the button's centre.
        click(a instanceof Label && a.getParent() instanceof TextButton ? a.getParent() : a);
    }

    /** Presses and releases a key through the screen's input processor. */
    protected void key(final int keycode)
    {
        onRender(new Runnable() {
            public void run()
            {
                processor.keyDown(keycode);
                processor.keyUp(keycode);
            }
        });
        step(FRAME);
    }

    /** The visible actor with the given name, or null. */
    protected Actor named(String name)
    {
        return stage().getRoot().findActor(name);
    }

    protected Actor find(String text)
    {
        List<Actor> found = new ArrayList<Actor>();
        collect(stage().getRoot(), text, found, null);
        // Children later in a group draw above earlier ones, so the last match is the topmost.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Every visible text on the stage, topmost last. */
    protected List<String> texts()
    {
        List<String> out = new ArrayList<String>();
        collect(stage().getRoot(), null, null, out);
        return out;
    }

    private static void collect(Actor actor, String text, List<Actor> found, List<String> out)
    {
        // An invisible actor hides its whole subtree.
        if (!actor.isVisible())
            return;
        if (actor instanceof Label)
        {
            String s = ((Label) actor).getText().toString();
            if (out != null)
                out.add(s);
            if (text != null && s.contains(text))
                found.add(actor);
        }
        if (actor instanceof Group)
        {
            SnapshotArray<Actor> children = ((Group) actor).getChildren();
            for (int i = 0; i < children.size; i++)
                collect(children.get(i), text, found, out);
        }
    }

    private static void await(CountDownLatch latch)
    {
        try
        {
            if (!latch.await(60, TimeUnit.SECONDS))
                fail("the render thread did not answer");
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    protected static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {}
    }

    private static void deleteAll(File f)
    {
        File[] children = f.listFiles();
        // listFiles gives null for a plain file or a missing directory.
        if (children != null)
            for (File c : children)
                deleteAll(c);
        f.delete();
    }

    /** A GL20 that does nothing, hands out non-zero names and reports every shader compiled. */
    private static GL20 glDouble()
    {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                String name = m.getName();
                if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                        && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
                    ((IntBuffer) args[2]).put(0, 1);
                Class<?> t = m.getReturnType();
                if (t == int.class)
                    return name.equals("glGetError") ? 0 : 1;
                if (t == boolean.class)
                    return false;
                if (t == float.class)
                    return 0f;
                if (t == String.class)
                    return "";
                // Void methods and object returns get null.
                return null;
            }
        });
    }

    private static class SizedGraphics extends MockGraphics
    {
        @Override
        public int getWidth()
        {
            return 720;
        }

        @Override
        public int getHeight()
        {
            return 1280;
        }

        @Override
        public int getBackBufferWidth()
        {
            return 720;
        }

        @Override
        public int getBackBufferHeight()
        {
            return 1280;
        }

        @Override
        public float getDeltaTime()
        {
            // Matches FRAME, so each render advances game time by exactly 1/60 s.
            return FRAME;
        }
    }

    private class TestInput extends MockInput
    {
        @Override
        public void setInputProcessor(InputProcessor p)
        {
            // Kept in the test's field, so taps and keys reach whatever processor the game
            // installed last.
            processor = p;
        }

        @Override
        public InputProcessor getInputProcessor()
        {
            return processor;
        }

        @Override
        public void getTextInput(TextInputListener listener, String title, String text, String hint)
        {
            // Answers at once on the calling thread, before getTextInput returns.
            if (textInputAnswer == null)
                listener.canceled();
            else
                listener.input(textInputAnswer);
        }
    }

    private static class TestApp extends HeadlessApplication
    {
        TestApp(ApplicationAdapter listener, HeadlessApplicationConfiguration config)
        {
            super(listener, config);
        }

        Thread thread()
        {
            return mainLoopThread;
        }

        boolean isRunning()
        {
            return running;
        }

        boolean posted(Class<? extends Runnable> type)
        {
            // Guarded by its own monitor, which postRunnable and the loop also hold.
            synchronized (runnables)
            {
                for (Runnable r : runnables)
                    if (type.isInstance(r))
                        return true;
            }
            return false;
        }
    }
}
