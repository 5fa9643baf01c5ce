package app.offer;

import android.app.Activity;

import com.TorteRix.Utils.Application.QuarzoLauncher;

/** The ads consent as the launcher sees it: whether to ask, and what the player chose. */
public class AdConsent
{
    /** Only a player who gets ads is asked. */
    public static boolean shouldAskConsent(Activity activity)
    {
        // A player with premium is never asked.
        return !AppUtils.isActivated(activity);
    }

    /** The game saves the choice in the shared preferences. */
    public static boolean isNonPersonalized(Activity activity)
    {
        // The activity must be a QuarzoLauncher; false until the game saves a choice.
        return activity.getSharedPreferences(((QuarzoLauncher) activity).config.configId + "_prefs", 0).getBoolean("cookies_setNoRelevantAds", false);
    }
}
