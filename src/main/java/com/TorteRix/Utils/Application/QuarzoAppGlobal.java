/*
 * Application object that holds state shared by every launcher activity: the Firebase analytics
 * instance, the rating-offer state and the time of the last interstitial. onCreate sets up
 * analytics first. The launcher's callbacks then forward pipe-separated game messages to
 * handleScoreMessage and handleEventMessage, which parse them into analytics events. They also ask
 * showInterstitial to post an interstitial load on the UI thread once the configured interval has
 * passed. buildAdRequest is static, so any activity can build an ad request that follows the
 * user's non-personalized consent choice. Most methods catch and discard exceptions, so analytics
 * or ad errors stay out of the game.
 */
package com.TorteRix.Utils.Application;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import app.offer.AdConsent;
import app.offer.RateOffer;
import app.promo.StringUtil;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class QuarzoAppGlobal
        extends MultiDexApplication
{
    /**
     * Rating-prompt state shared across activities; the launcher loads it in onCreate, and its
     * callbacks record good, bad and rated outcomes and ask it to show the prompt.
     */
    public RateOffer rateOffer = new RateOffer(10);
    InterstitialAd  interstitialAd   = null;
    /**
     * Epoch milliseconds of the last interstitial. At 0 (none yet), showInterstitial's elapsed
     * time equals the whole current epoch time.
     */
    public long lastInterstitialTime = 0L;
    /**
     * Static, so it outlives any one call. It stays null until initAnalytics succeeds, and
     * logEvent returns early while it is null.
     */
    private static FirebaseAnalytics analytics;

    public QuarzoAppGlobal()
    {
    }

    /**
     * Expects "POST_SCORE|<leaderboard>|<score>". For example, "POST_SCORE|best|120" logs
     * post_score with the long parameter best=120. Other titles, fewer than three fields or a
     * non-numeric score log nothing, because the parse error is caught.
     */
    public synchronized void handleScoreMessage(String msg)
    {
        try
        {
            if ((msg == null) || (msg.length() < 1))
                return;
            String[] splitted = StringUtil.split(msg, '|');
            if ((splitted == null) || (splitted.length < 3))
                return;
            String messageTitle = splitted[0];
            if (messageTitle.equals("POST_SCORE"))
            {
                String leaderboardId = splitted[1];
                String value = splitted[2];
                Bundle params = new Bundle();
                long score = Long.parseLong(value);
                params.putLong(leaderboardId, score);
                analytics.logEvent("post_score", params);
            }
        }
        catch (Exception localException) {}
    }

    public void onCreate()
    {
        super.onCreate();
        // Analytics is configured here so it is ready before any activity starts forwarding game
        // messages.
        initAnalytics();
    }

    private void initAnalytics()
    {
        try
        {
            analytics = FirebaseAnalytics.getInstance(this);
            if (analytics != null)
            {
                analytics.setAnalyticsCollectionEnabled(true);
                analytics.setMinimumSessionDuration(10000L);
                // The minimum session is 10000 ms (10 s) and the session timeout is 1800000 ms (30
                // minutes).
                analytics.setSessionTimeoutDuration(1800000L);
            }
        }
        catch (Exception localException) {}
    }

    /**
     * Reads the launcher's "<configId>_prefs" file and clamps the volume. Sounds off, or a volume
     * of 0 or less, gives 0; above 1 gives 1; 0.4 stays 0.4. Any exception falls back to full
     * volume, 1.
     */
    private float getSoundVolume(QuarzoLauncher launcher)
    {
        try
        {
            SharedPreferences prefs = launcher.getSharedPreferences(launcher.config.configId + "_prefs", 0);
            boolean sndOn = prefs.getBoolean("config_sounds", true);
            float vol = prefs.getFloat("config_sounds_volume", 1.0F);
            return (sndOn) && !(vol <= 0.0F) ? vol >= 1.0F ? 1.0F : vol : 0.0F;
        }
        catch (Exception localException) {}
        return 1.0F;
    }

    /**
     * The event name is "A_" plus the category, with the action under "Value"; for example,
     * ("menu", "play") logs A_menu with Value=play.
     */
    public synchronized void logEvent(String category, String action)
    {
        if (analytics == null)
            return;
        try
        {
            Bundle params = new Bundle();
            params.putString("Value", action);
            analytics.logEvent("A_" + category, params);
        }
        catch (Exception localException) {}
    }

    /**
     * Splits on '|': the first field is the category, the second the action, and a third is
     * appended to the action after a dot. For example, "menu|open|settings" logs A_menu with
     * Value=open.settings. Fields after the third are ignored, and messages of one character or
     * less are dropped.
     */
    public synchronized void handleEventMessage(String msg)
    {
        try
        {
            if ((msg == null) || (msg.length() <= 1))
                return;
            String[] splitted = StringUtil.split(msg, '|');
            String category = splitted.length >= 1 ? splitted[0] : null;
            String action = splitted.length >= 2 ? splitted[1] : null;
            if (splitted.length >= 3)
                action = action + "." + splitted[2];
            logEvent(category, action);
        }
        catch (Exception ex) {}
    }

    /**
     * Returns at once while less than the launcher's intervalMillis has passed since
     * lastInterstitialTime. Otherwise it hands the work to InterstitialLoader, posted to the
     * launcher's UI thread.
     */
    public void showInterstitial(QuarzoLauncher launcher)
    {
        try
        {
            long elapsed = System.currentTimeMillis() - lastInterstitialTime;
            if (elapsed < launcher.config.intervalMillis)
                return;
            launcher.runOnUiThread(new InterstitialLoader(this, launcher));
        }
        catch (Exception localException) {}
    }

    /**
     * Adds the AdMob network extra "npa"="1" when AdConsent reports a non-personalized choice. If
     * the consent check throws, a plain request is returned.
     */
    public static AdRequest buildAdRequest(Activity activity)
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        try
        {
            if (AdConsent.isNonPersonalized(activity))
            {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }
        }
        catch (Exception localException) {}
        return builder.build();
    }
}
