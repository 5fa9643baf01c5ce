/*
 * Owns the UiManager and the platform callback, switches between screens, and saves the current
 * screen so it comes back after a restart. create sets up settings with the callback, turns on
 * back-key catching, and reopens the saved screen, defaulting to the menu. Dialogs requested from
 * platform messages are posted with Gdx.app.postRunnable, so they are built on the render thread.
 */
package app.ui;

import app.core.AppGame;
import app.GameCallback;
import com.badlogic.gdx.Gdx;

public class MainGame extends AppGame
{
    private int currentScreen;
    /**
     * These screen codes are written to preferences. showScreen treats any code it does not list
     * as the menu.
     */
    public static int		SCREEN_MENU		= 1, SCREEN_GAME = 10, SCREEN_ONE_PLAYER = 19, SCREEN_TWO_PLAYERS = 20, SCREEN_PUZZLE_PAGES = 30, SCREEN_PUZZLE_LEVELS = 31;
    public UiManager	settings;
    /**
     * May be null. In that case callPlatform answers 0 to every code.
     */
    public GameCallback	platformCallback;
    
    public MainGame(String file, GameCallback callback)
    {
        settings = new UiManager(file);
        platformCallback = callback;
    }
    
    /**
     * Saves both codes and flushes before switching, so create can reopen the same screen later.
     * For example, showScreen(10, 1) stores 10 and 1 and opens GameScreen with back 1. Codes 30
     * and 31 open PuzzleScreen with 1 and 2. Only GameScreen receives back.
     */
    public synchronized void showScreen(int screenType, int back)
    {
        settings.getPreferences().putInteger("last_screen", screenType);
        settings.getPreferences().putInteger("previous_screen", back);
        settings.getPreferences().flush();
        setScreen((screenType == SCREEN_MENU ? new MenuScreen(this)
                : screenType == SCREEN_GAME ? new GameScreen(this, back)
                    : screenType == SCREEN_ONE_PLAYER ? new SetPlayersScreen(this)
                        : screenType == SCREEN_TWO_PLAYERS ? new SetupScreen(this)
                            : screenType == SCREEN_PUZZLE_PAGES ? new PuzzleScreen(this, 1)
                                : screenType == SCREEN_PUZZLE_LEVELS ? new PuzzleScreen(this, 2)
                                    : new MenuScreen(this)));
        currentScreen = screenType;
    }
    
    /**
     * Also exits when there is no platform callback, because callPlatform then returns 0.
     */
    public void exitApp()
    {
        // the platform returns 0 when the app should exit here
        if (callPlatformNoArg(9) == 0)
            com.badlogic.gdx.Gdx.app.exit();
    }
    
    /**
     * Does nothing when no screen is active. Exceptions thrown while posting are caught and
     * ignored.
     */
    public void showPremiumDialog()
    {
        BaseScreen screen = (BaseScreen) getScreen();
        if (screen == null)
            return;
        try
        {
            Gdx.app.postRunnable(new PremiumDialogTask(this, screen));
        }
        catch (java.lang.Exception e)
        {}
    }
    
    @Override
    public void create()
    {
        // Settings are initialised before showScreen, which builds the first screen from them.
        settings.initialize(platformCallback);
        // The back key arrives as a key event, so BackKeyListener can handle it instead of the
        // system.
        com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
        // With nothing saved, both the screen and the back screen default to the menu.
        showScreen(settings.getPreferences().getInteger("last_screen", SCREEN_MENU), settings.getPreferences().getInteger("previous_screen", SCREEN_MENU));
    }
    
    public int callPlatform(int code, String arg)
    {
        if (platformCallback == null)
            return 0;
        return platformCallback.handleMessage(code, arg);
    }
    
    public int callPlatformNoArg(int code)
    {
        return callPlatform(code, null);
    }
    
    /**
     * Any other code is ignored. The answer is 0 in every case. Synchronized with showScreen.
     */
    @Override
    public synchronized int onPlatformCall(int code, String arg)
    {
        // 4: premium bought, 6: restore found nothing, 8: show the given message
        if (code == 4)
        {
            showPremiumDialog();
        }
        else if (code == 6)
        {
            showMessageDialog(settings.translate("buy_premium_restore_no"));
        }
        else if (code == 8)
        {
            showMessageDialog(arg);
        }
        return 0;
    }
    
    /**
     * Posts a ToastRunnable carrying the message for the current screen. It is skipped when no
     * screen is set, and posting exceptions are ignored.
     */
    public void showMessageDialog(String msg)
    {
        BaseScreen screen = (BaseScreen) getScreen();
        if (screen == null)
            return;
        try
        {
            Gdx.app.postRunnable(new ToastRunnable(this, screen, msg));
        }
        catch (java.lang.Exception e)
        {}
    }
}
