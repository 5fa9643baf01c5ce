package app;

import com.badlogic.gdx.Gdx;

/** Debug output through libGDX's log, or the console before libGDX has started. */
public class DebugLog
{
    /**
     * Gdx.app stays null until a libGDX backend has been created, so early messages go to standard
     * output.
     */
    public static void log(String tag, String msg)
    {
        if (Gdx.app != null)
            Gdx.app.log(tag, msg);
        else
            System.out.println(tag + ": " + msg);
    }
}
