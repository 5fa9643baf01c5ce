/*
 * Starts the Android launcher under Robolectric and checks what it does for the game. The areas
 * covered are the loading overlay, the platform codes sent through callPlatform, ads, billing, the
 * name prompt, consent, pause and resume, the licence check, the rate prompt and the fullscreen
 * setting. start builds an activity, runs setup, and keeps the activity and its MainGame in the
 * shared fields. callbacks reads the launcher's callback object back from the game. Dialog buttons
 * post their handlers to the main looper, so idle runs after each click before any result is
 * checked.
 */
package com.TorteRix.Utils.Application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.GameCallback;
import app.android.AndroidConfig;
import app.android.AndroidLauncher;
import app.android.R;
import app.consent.ui.ConsentDialog;
import app.core.AppGame;
import app.offer.AppUtils;
import app.promo.ScrambleCodec;
import app.ui.MainGame;

import com.android.vending.billing.BillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The Android start under Robolectric: the launcher's jobs and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class QuarzoLauncherTest
{
    /**
     * These fields are set by start, so every test calls one of the start methods first.
     */
    ActivityController<? extends QuarzoLauncher> controller;
    QuarzoLauncher activity;
    MainGame game;

    AndroidLauncher start()
    {
        return start(Robolectric.buildActivity(AndroidLauncher.class));
    }

    <T extends QuarzoLauncher> T start(ActivityController<T> built)
    {
        // setup() takes the activity through creation to resumed and visible, so the game exists
        // as its application listener by the time it returns.
        controller = built.setup();
        activity = built.get();
        game = (MainGame) activity.getApplicationListener();
        return built.get();
    }

    QuarzoLauncher.LauncherCallbacks callbacks()
    {
        return (QuarzoLauncher.LauncherCallbacks) game.platformCallback;
    }

    static void idle()
    {
        // Runs everything posted to the main looper, such as dialog button handlers and the
        // licence result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog()
    {
        // The most recent alert dialog shown, whichever code opened it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Records what the name prompt answers. */
    static class Answers
            implements Input.TextInputListener
    {
        /**
         * Each answer is kept in order, with "canceled" standing for a cancel.
         */
        final ArrayList<String> got = new ArrayList<String>();

        public void input(String text)
        {
            got.add(text);
        }

        public void canceled()
        {
            got.add("canceled");
        }
    }

    /** The Android start, its game noting the platform's messages that reach it. */
    public static class RecordingLauncher
            extends QuarzoLauncher
    {
        final ArrayList<Integer> got = new ArrayList<Integer>();

        public RecordingLauncher()
        {
            super(new AndroidConfig() {
                public AppGame createGame(final QuarzoLauncher launcher, LauncherCallbacks callbacks)
                {
                    return new MainGame(configId, callbacks) {
                        // Records each code sent into the game before the normal handling runs, so
                        // the test can check their order.
                        public synchronized int onPlatformCall(int code, String arg)
                        {
                            ((RecordingLauncher) launcher).got.add(code);
                            return super.onPlatformCall(code, arg);
                        }
                    };
                }
            });
        }
    }

    /** The Android start with its banner layout on. */
    public static class BannerLauncher
            extends QuarzoLauncher
    {
        public BannerLauncher()
        {
            super(new AndroidConfig() {
                public AppGame createGame(QuarzoLauncher launcher, LauncherCallbacks callbacks)
                {
                    // The flag is set on the callbacks before the default game is created, so the
                    // launcher builds its banner layout.
                    callbacks.useBannerLayout = true;
                    return super.createGame(launcher, callbacks);
                }
            });
        }
    }

    @Test
    public void bannerLayoutLoadsAnAdIntoTheBanner()
    {
        start(Robolectric.buildActivity(BannerLauncher.class));
        AdView banner = ReflectionHelpers.getField(activity, "bannerAd");
        // The banner's request field is only set once an ad request has been loaded into it.
        assertNotNull(banner.request);
    }

    @Test
    public void startUpShowsGameViewUnderLoadingOverlayUntilLoaded()
    {
        start();
        FrameLayout root = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progress);
        // Loading has 19 steps: each onLoadingStep advances the bar by one, and onLoadingDone
        // removes it from the view tree.
        assertEquals(19, bar.getMax());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        callbacks().onLoadingStep();
        assertEquals(1, bar.getProgress());
        callbacks().onLoadingDone();
        assertNull(activity.findViewById(R.id.progress));
    }

    @Test
    public void gameMessagesReachThePlatform()
    {
        start();
        ShadowActivity shadow = shadowOf(activity);
        // Code 2 opens the app's own store page, and code 3 starts a chooser wrapping a share
        // intent with the app's text. Codes 6 and 15 log analytics events: their argument splits
        // at each bar into a name and value, or a board and score. Code 10 opens the store page of
        // the package given, and code 11 with "2" selects sensor landscape.
        game.callPlatform(2, null);
        assertEquals("market://details?id=app.android", shadow.getNextStartedActivity().getDataString());
        game.callPlatform(3, null);
        Intent share = (Intent) shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Let's play Four in a Row! https://play.google.com/store/apps/details?id=app.android", share.getStringExtra(Intent.EXTRA_TEXT));
        game.callPlatform(6, "connect4_Config10_sound|1");
        game.callPlatform(15, "POST_SCORE|lb1|250");
        ArrayList<String> events = FirebaseAnalytics.getInstance(activity).events;
        assertTrue(events.containsAll(Arrays.asList("A_connect4_Config10_sound Value=1", "post_score lb1=250")));
        game.callPlatform(10, "com.example.other");
        assertEquals("market://details?id=com.example.other", shadow.getNextStartedActivity().getDataString());
        game.callPlatform(11, "2");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // Code 17 starts voice input for a result, and the recognised word is fed back; nothing is
        // asserted on it here. Code 16 then restarts the launcher activity.
        game.callPlatform(17, "Your name?");
        ShadowActivity.IntentForResult voice = shadow.getNextStartedActivityForResult();
        assertEquals(180914, voice.requestCode);
        shadow.receiveResult(voice.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<String>(Arrays.asList("Ann"))));
        game.callPlatform(16, null);
        assertEquals(AndroidLauncher.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardedAdIsLoadedShownAndRewarded()
    {
        RecordingLauncher launcher = start(Robolectric.buildActivity(RecordingLauncher.class));
        RewardedAdController ads = ReflectionHelpers.getField(activity, "rewardedAds");
        // Code 12 returns 1 while a rewarded ad is ready. Code 14 shows it, which records ready,
        // rewarded and ready again.
        assertEquals(1, game.callPlatform(12, null));
        game.callPlatform(14, null);
        // loaded, rewarded, then loaded again after closing
        assertEquals(Arrays.asList(1, 3, 1), launcher.got);
        assertTrue(ads.isReady());
    }

    @Test
    public void premiumIsActivatedOnlyWhenPaid()
    {
        ActivityController<AndroidLauncher> built = Robolectric.buildActivity(AndroidLauncher.class);
        // billing runs only with a key; this one is the test's own
        built.get().config.iconName = ScrambleCodec.encode("test key", "FA498255BA056D2716533932A75ABE10");
        start(built);
        GameCallback cb = game.platformCallback;
        // The callback reports not ready until the inventory is queried, and the price then comes
        // from the store.
        assertFalse(cb.isReady());
        cb.queryInventory(new ArrayList<String>(Arrays.asList("prem01")));
        assertTrue(cb.isReady());
        assertEquals("0.99 EUR", cb.getPrice("prem01"));
        ShadowActivity shadow = shadowOf(activity);
        cb.purchase("prem01");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // A successful purchase result alone does not remove ads. Only after the store lists
        // prem01noads as paid does the next purchase turn on ad-free play and mark the app
        // activated.
        assertFalse(cb.isAdFree());
        BillingService store = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "gameServices"), "service");
        store.setPaid("prem01noads");
        cb.purchase("prem01");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(cb.isAdFree());
        assertTrue(AppUtils.isActivated(activity));
    }

    @Test
    public void namePromptAnswersOkCancelAndBack()
    {
        start();
        Answers answers = new Answers();
        // Each prompt opens filled with the default text. The positive button returns the field's
        // text, while the negative button and back both report a cancel.
        callbacks().showTextInput(answers, "Name", "Bob", "your name");
        EditText field = (EditText) shadowOf(dialog()).getView();
        assertEquals("Bob", field.getText().toString());
        field.setText("Ann");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        callbacks().showTextInput(answers, "Name", "Bob", "your name");
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        callbacks().showTextInput(answers, "Name", "Bob", "your name");
        dialog().onBackPressed();
        idle();
        assertEquals(Arrays.asList("Ann", "canceled", "canceled"), answers.got);
    }

    @Test
    public void consentChoiceSavedByTheGameMakesAdRequestsNonPersonal()
            throws Exception
    {
        start();
        // At start, consent is needed and ad requests carry no AdMob extras; the saved choice adds
        // npa set to "1".
        assertTrue(callbacks().isConsentNeeded());
        assertNull(QuarzoAppGlobal.buildAdRequest(activity).getNetworkExtrasBundle(AdMobAdapter.class));
        // the player's "No" in the game's consent dialog, saved by the game's own handler in its preferences
        ConsentDialog.ChoiceListener choice = ReflectionHelpers.callConstructor(
                Class.forName("app.consent.ConsentChoiceHandler").asSubclass(ConsentDialog.ChoiceListener.class),
                ClassParameter.from(Preferences.class, Gdx.app.getPreferences(activity.config.configId + "_prefs")),
                ClassParameter.from(boolean.class, true));
        choice.onChoice(2);
        assertEquals("1", QuarzoAppGlobal.buildAdRequest(activity).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void pauseAndResumeAdsAndNotifications()
    {
        ActivityController<AndroidLauncher> built = Robolectric.buildActivity(AndroidLauncher.class);
        // Notifications are enabled before start. Pausing pauses the rewarded ad, and resuming
        // unpauses it and clears the notification posted before.
        built.get().config.notificationsEnabled = true;
        start(built);
        RewardedAdController ads = ReflectionHelpers.getField(activity, "rewardedAds");
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        controller.pause();
        assertTrue(ads.rewardedAd.paused);
        controller.resume();
        assertFalse(ads.rewardedAd.paused);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void licenceRefusalTellsTheUserAndClosesTheActivity()
    {
        start();
        // Running the posted licence result shows a toast and finishes the activity.
        idle();
        assertEquals("This copy is not licensed.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialsKeepTheirIntervalAndStopWhenAdFree()
    {
        start();
        QuarzoAppGlobal app = (QuarzoAppGlobal) activity.getApplication();
        // Code 1 loads an interstitial on the first call and shows it on the second, stamping
        // lastInterstitialTime. A third call within intervalMillis loads nothing. Moving the stamp
        // back by one interval lets the next call load again, and after onActivated code 1 leaves
        // the ad null.
        game.callPlatform(1, null);
        assertTrue(app.interstitialAd.isLoaded());
        game.callPlatform(1, null);
        assertFalse(app.interstitialAd.isLoaded());
        assertTrue(app.lastInterstitialTime > 0);
        game.callPlatform(1, null);
        assertFalse(app.interstitialAd.isLoaded());
        app.lastInterstitialTime -= activity.config.intervalMillis;
        game.callPlatform(1, null);
        assertTrue(app.interstitialAd.isLoaded());
        app.interstitialAd = null;
        callbacks().onActivated();
        game.callPlatform(1, null);
        assertNull(app.interstitialAd);
    }

    @Test
    public void rewardedCooldownCountsSeconds()
    {
        start();
        // Showing stamps lastShownTime. Thirty seconds later, code 12 returns 0 and code 14 only
        // shows a toast while still returning 1; at 61 seconds, code 12 returns 1 again.
        game.callPlatform(14, null);
        callbacks().lastShownTime = System.currentTimeMillis() - 30000L;
        assertEquals(0, game.callPlatform(12, null));
        assertEquals(1, game.callPlatform(14, null));
        assertEquals("No video available right now. Please try again later.", ShadowToast.getTextOfLatestToast());
        callbacks().lastShownTime = System.currentTimeMillis() - 61000L;
        assertEquals(1, game.callPlatform(12, null));
    }

    void win(int times)
    {
        // Each round sends code 7 twice, so win(5) sends it ten times.
        for (int i = 0; i < times; i++)
        {
            game.callPlatform(7, null);
            game.callPlatform(7, null);
        }
    }

    @Test
    public void ratePromptComesAtTheThresholdAndNeverAfterNo()
    {
        start();
        win(5);
        // After ten code-7 calls and one code 8, code 9 returns 0, and one more code 7 makes it
        // return 1. The neutral button gives 0 at once and 1 again after ten more calls. The
        // negative button keeps it at 0 from then on.
        game.callPlatform(8, null);
        assertEquals(0, game.callPlatform(9, null));
        game.callPlatform(7, null);
        assertEquals(1, game.callPlatform(9, null));
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(0, game.callPlatform(9, null));
        win(5);
        assertEquals(1, game.callPlatform(9, null));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        win(5);
        assertEquals(0, game.callPlatform(9, null));
    }

    @Test
    public void screenModeFollowsTheSavedSettingEachStart()
    {
        start();
        // Fullscreen is on by default. Storing 0 under config_fullscreen and starting a new
        // activity clears FLAG_FULLSCREEN.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        activity.getSharedPreferences("connect4_prefs", 0).edit().putInt("config_fullscreen", 0).commit();
        start();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
