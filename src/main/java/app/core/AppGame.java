package app.core;

import com.badlogic.gdx.Game;

import java.util.ArrayList;

/** The game as the platform sees it: a libGDX Game that takes the platform's messages. */
public abstract class AppGame extends Game
{
    /** A local notification that the game asks the platform to schedule. */
    public static class Notification
    {}

    /** Platform to game message; the game's answer goes back to the platform. */
    public abstract int onPlatformCall(int code, String arg);

    /** Notifications to schedule when the app is paused; none by default. */
    public ArrayList<Notification> pendingNotifications()
    {
        // Callers must read null as no notifications.
        return null;
    }
}
