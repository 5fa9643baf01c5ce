package app.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.ui.MainGame;

/** Desktop start: the game on libGDX's LWJGL3 backend, with no platform callback. */
public class DesktopLauncher
{
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Four in a Row");
        // Portrait 720 by 1280. A null callback makes UiManager answer the platform queries
        // itself.
        config.setWindowedMode(720, 1280);
        new Lwjgl3Application(new MainGame("connect4", null), config);
    }
}
