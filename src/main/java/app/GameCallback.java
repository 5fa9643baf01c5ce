package app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import java.util.ArrayList;

import com.TorteRix.Utils.Application.ProgressOverlay;

/**
 * What the game asks of the platform. The Android launcher extends it; the desktop start passes
 * none, and UiManager then answers each query itself.
 */
public class GameCallback
{
    /**
     * These platform flags all start false, which is what the desktop start, passing no callback,
     * relies on.
     */
    public boolean tablet = false;
    public boolean keyPresent = false;
    public boolean useBannerLayout = false;
    /**
     * Kept in memory only; nothing here stores it between runs.
     */
    private boolean adFree = false;
    private ProgressOverlay loadingScreen = null;

    /** Game to platform message; see LauncherCallbacks for the ids. */
    public int handleMessage(int messageId, String text)
    {
        // 0 is the answer for every message when no platform handles it.
        return 0;
    }

    public String getPrice(String productId)
    {
        // An empty price means the platform knows none.
        return "";
    }

    public boolean isReady()
    {
        return false;
    }

    public boolean isConsentNeeded()
    {
        return false;
    }

    public void queryInventory(ArrayList<String> productIds)
    {}

    public void purchase(String productId)
    {}

    public void showTextInput(Input.TextInputListener callback, String title, String text, String hint)
    {
        // Falls back to libGDX's own text input dialog.
        Gdx.input.getTextInput(callback, title, text, hint);
    }

    public void initConfig()
    {}

    /** Premium was bought: no more ads. */
    public void onActivated()
    {
        // Sets the flag only; showing or hiding ads is left to whoever reads isAdFree.
        adFree = true;
    }

    public boolean isAdFree()
    {
        return adFree;
    }

    public void setLoadingScreen(ProgressOverlay overlay)
    {
        loadingScreen = overlay;
    }

    /** One more loading step of the game is done. */
    public void onLoadingStep()
    {
        // With no overlay set, loading steps are ignored.
        if (loadingScreen != null)
            loadingScreen.step();
    }

    /** The game has loaded: the loading overlay goes. */
    public void onLoadingDone()
    {
        if (loadingScreen != null)
            loadingScreen.finish();
    }

    /** The settings' cast row was chosen; no platform here offers casting. */
    public void onCastChosen()
    {}
}
