/*
 * Game activity that hosts the libGDX game view and connects it to ads, billing, licence checking,
 * notifications and voice input. onCreate works from the AppConfig given to the constructor: it
 * settles the window mode and builds one of two layouts, a banner over the game in a
 * RelativeLayout or the game under a loading overlay in a FrameLayout. It then creates the
 * optional rewarded-ad, billing and licence helpers from config values decoded by ScrambleCodec.
 * The game calls out through LauncherCallbacks.handleMessage, which sends numbered requests to the
 * application object, AppUtils and the helpers. Platform results return through GameCallbackBridge
 * to the game's onPlatformCall. The lifecycle overrides forward to whichever helpers exist.
 */
package com.TorteRix.Utils.Application;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.offer.AdConsent;
import app.offer.AppUtils;
import app.promo.ScrambleCodec;
import app.promo.StringUtil;

import app.GameCallback;
import app.game.GameCallbackBase;
import app.core.AppGame;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bundled.sdk.SdkController;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Iterator;

public class QuarzoLauncher
        extends AndroidApplication
{
    /**
     * Built by config.createGame in onCreate; GameCallbackBridge forwards platform messages to it.
     */
    private AppGame gameView;
    /**
     * Set only by createBannerAd in the banner layout; pause, resume and destroy all check it for
     * null first.
     */
    protected AdView bannerAd                = null;
    private LauncherCallbacks callbacks           = null;
    /**
     * Created only when config.rewardedAdUnitId is non-blank, so every use checks for null.
     */
    private RewardedAdController rewardedAds = null;
    /**
     * Created only when config.iconName is non-blank; it serves prices, inventory and purchases,
     * and gets a chance at activity results.
     */
    private BillingManager gameServices      = null;
    /**
     * Created and started only when config.logEnabled is set; it is destroyed in onDestroy.
     */
    private LicenseChecker purchaseManager   = null;
    /**
     * Built in the constructor so it already exists when onCreate hands it to the rewarded-ad and
     * billing helpers.
     */
    private GameCallbackBridge gameBridge     = null;
    /**
     * Built in the constructor with config.loadingSteps; its views are attached only in the
     * non-banner layout.
     */
    private ProgressOverlay loadingScreen   = null;
    public final AppConfig config;

    /**
     * config is final, so every method reads the same instance, but onCreate may still overwrite
     * its screenMode field.
     */
    public QuarzoLauncher(AppConfig config)
    {
        this.config = config;
        this.gameBridge = new GameCallbackBridge(this);
        this.loadingScreen = new ProgressOverlay(this, config.loadingSteps);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // speech recognition result
        if (requestCode == 180914)
        {
            // Cancelled recognition sends nothing.
            if (resultCode == Activity.RESULT_OK) {
                try
                {
                    // Any failure here, for example null result data, is caught and nothing
                    // reaches the game.
                    ArrayList<String> thingsSaid = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (this.gameBridge != null)
                    {
                        // Only the first entry is forwarded, as message 7; for example, ["hello",
                        // "yellow"] sends "hello", and an empty list sends "".
                        String selectedValue = thingsSaid.size() > 0 ? thingsSaid.get(0) : "";
                        this.gameBridge.handleMessage(7, selectedValue);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        else if ((this.gameServices != null) && (this.gameServices.onActivityResult(requestCode, resultCode, data)))
            {
        }
    }

    /**
     * The rewarded-ad controller gets first claim on Back; the activity's default handling runs
     * only when the controller does not consume it.
     */
    public void onBackPressed()
    {
        if ((this.rewardedAds != null) && (this.rewardedAds.onBackPressed()))
            return;
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SdkController.initController(this);
        AppUtils.syncVersionPrefs(this, this.config.configId + "_prefs");
        // CUSTOMIZABLE is resolved from the user's "config_fullscreen" preference: 1, the default,
        // gives FULL_SCREEN_IMMERSIVE and any other value gives NORMAL_SCREEN. The result
        // overwrites config.screenMode before the window flags below read it.
        if (this.config.screenMode == AppConfig.ScreenMode.CUSTOMIZABLE)
        {
            SharedPreferences prefs = getSharedPreferences(this.config.configId + "_prefs", 0);
            int immersive = prefs.getInt("config_fullscreen", 1);
            this.config.screenMode = (immersive == 1 ? AppConfig.ScreenMode.FULL_SCREEN_IMMERSIVE : AppConfig.ScreenMode.NORMAL_SCREEN);
        }
        // libGDX setup: no accelerometer or compass, a wakelock to keep the screen on, and
        // immersive mode only for FULL_SCREEN_IMMERSIVE.
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass       = false;
        cfg.useImmersiveMode = (this.config.screenMode == AppConfig.ScreenMode.FULL_SCREEN_IMMERSIVE);
        cfg.useWakelock      = true;
        this.callbacks = new LauncherCallbacks(this);
        // Without activation, the Mobile Ads SDK is initialised here; with activation, the
        // callbacks are told instead.
        if (!AppUtils.isActivated(this))
        {
            try
            {
                MobileAds.initialize(this);
            }
            catch (Exception ignored) {}
        }
        else {
            this.callbacks.onActivated();
        }
        if ((this.config.screenMode == AppConfig.ScreenMode.FULL_SCREEN_IMMERSIVE) || (this.config.screenMode == AppConfig.ScreenMode.FULL_SCREEN) )
        {
            // FEATURE_NO_TITLE must precede setContentView; each mode sets one of FLAG_FULLSCREEN
            // and FLAG_FORCE_NOT_FULLSCREEN and clears the other.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        else if (this.config.screenMode == AppConfig.ScreenMode.NORMAL_SCREEN)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The game is created after the window setup and before either layout, because both
        // layouts pass gameView to initializeForView.
        this.gameView = this.config.createGame(this, this.callbacks);
        if (!StringUtil.isBlank(this.config.appKey))
            this.callbacks.keyPresent = true;
        Object root;
        // Banner layout. The banner must be created before createGameView, which anchors the game
        // below bannerAd, and the ad request goes out only after setContentView.
        if (this.callbacks.useBannerLayout)
        {
            root = new RelativeLayout(this);
            ((RelativeLayout)root).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            AdView banner = createBannerAd();
            ((RelativeLayout)root).addView(banner);
            ((RelativeLayout)root).addView(createGameView(cfg));
            setContentView((View)root);
            loadAdRequest(banner, this);
        }
        else
        {
            // Non-banner layout: the loading overlay is stacked over the game view in one
            // FrameLayout, and the callbacks receive the loading screen that drives it.
            this.callbacks.setLoadingScreen(this.loadingScreen);
            root = new FrameLayout(this);
            ((FrameLayout)root).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            View gameRender;
            try
            {
                gameRender = initializeForView(this.gameView, cfg);
            }
            catch (ClassCastException exception)
            {
                cfg.useImmersiveMode = false;
                gameRender = initializeForView(this.gameView, cfg);
            }
            gameRender.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ((FrameLayout)root).addView(gameRender);

            // The overlay layout and its progress bar come from ids in config. The inflated root
            // must be a LinearLayout, or the cast throws.
            LinearLayout progressOverlay = (LinearLayout)getLayoutInflater().inflate(this.config.loadingOverlay.layoutId, null);
            ((FrameLayout)root).addView(progressOverlay);
            this.loadingScreen.attachViews((FrameLayout)root, progressOverlay, (ProgressBar)progressOverlay.findViewById(this.config.layout.progressBarId));
            setContentView((View)root);
        }
        try
        {
            // Restores the saved orientation from the prefs file, falling back to
            // config.defaultOrientation; failures are ignored.
            AppUtils.loadOrientation(this, this.config.configId + "_prefs", this.config.defaultOrientation);
        }
        catch (Exception ignored) {}
        // When adMobAppId is set, Mobile Ads is initialised with the decoded app id, whatever the
        // activation state; failures are ignored.
        if (!StringUtil.isBlank(this.config.adMobAppId))
        {
            try
            {
                MobileAds.initialize(this, ScrambleCodec.decode(this.config.adMobAppId, "FA498255BA056D2716533932A75ABE10"));
            }
            catch (Exception ignored) {}
        }
        try
        {
            ((QuarzoAppGlobal)getApplication()).rateOffer.loadState(this);
        }
        catch (Exception ignored) {}
        if (!StringUtil.isBlank(this.config.rewardedAdUnitId))
        {
            // The bridge is passed in so the rewarded-ad controller can send messages back into
            // the game.
            this.rewardedAds = new RewardedAdController(this, ScrambleCodec.decode(this.config.rewardedAdUnitId, "FA498255BA056D2716533932A75ABE10"), this.gameBridge);
            if (this.rewardedAds != null)
                this.rewardedAds.onCreate();
        }
        if (!StringUtil.isBlank(this.config.iconName))
        {
            this.gameServices = new BillingManager(this, ScrambleCodec.decode(this.config.iconName, "FA498255BA056D2716533932A75ABE10"), this.gameBridge, this.callbacks);
        }
        // Licence checking reuses the iconName key and runs whenever logEnabled is set, also
        // without a key.
        if (this.config.logEnabled)
        {
            this.purchaseManager = new LicenseChecker(this, ScrambleCodec.decode(this.config.iconName, "FA498255BA056D2716533932A75ABE10"));
            this.purchaseManager.start();
        }
    }

    /**
     * The banner is destroyed and the SDK controller released before the superclass; the helpers
     * are destroyed after it.
     */
    public void onDestroy()
    {
        AdView banner = this.bannerAd;
        SdkController.destroyInstance();
        if (banner != null)
            banner.destroy();
        super.onDestroy();
        if (this.rewardedAds != null)
            this.rewardedAds.onDestroy();
        if (this.gameServices != null)
            this.gameServices.onDestroy();
        if (this.purchaseManager != null)
            this.purchaseManager.destroy();
    }

    public void onPause()
    {
        if (this.bannerAd != null)
            this.bannerAd.pause();
        // Each notification the game reports as pending is handed to NotificationScheduler while
        // the activity pauses. onResume cancels scheduled and displayed notifications, so they
        // stand only while the activity is away. Errors are ignored.
        if (this.gameView != null) {
            try {
                if (config.notificationsEnabled) {
                    ArrayList<AppGame.Notification> pending = this.gameView.pendingNotifications();
                    if (pending != null) {
                        Iterator<AppGame.Notification> nit = pending.iterator();
                        while (nit.hasNext()) {
                            AppGame.Notification notification = nit.next();
                            NotificationScheduler.scheduleNotification(this, this.config, notification);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        super.onPause();
        if (this.rewardedAds != null)
            this.rewardedAds.onPause();
    }

    public void onResume()
    {
        super.onResume();
        if (this.bannerAd != null)
            this.bannerAd.resume();
        if (this.rewardedAds != null)
            this.rewardedAds.onResume();

        // Clears everything that onPause scheduled and any notifications already showing.
        if (config.notificationsEnabled) {
            NotificationScheduler.cancelScheduled(this, config);
            NotificationScheduler.cancelAllNotifications(this);
        }
    }

    public void onStart()
    {
        super.onStart();
        if (this.rewardedAds != null)
            this.rewardedAds.onStart();
    }

    public void onStop()
    {
        super.onStop();
        if (this.rewardedAds != null)
            this.rewardedAds.onStop();
    }

    /**
     * Lays out the game view for the banner layout: full width, wrapped height, aligned to the
     * bottom and centred, so the top-aligned banner keeps its own strip.
     */
    private View createGameView(AndroidApplicationConfiguration config)
    {
        View gameView = initializeForView(this.gameView, config);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // BELOW is added only when a banner exists.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        if (this.bannerAd != null)
            layoutParams.addRule(RelativeLayout.BELOW, this.bannerAd.getId());
        gameView.setLayoutParams(layoutParams);
        return gameView;
    }

    /**
     * This and the next two methods are null-safe wrappers. Without a rewarded controller they
     * return not ready, do nothing, or return 0.
     */
    private boolean isRewardedAdReady()
    {
        if (this.rewardedAds != null)
            return this.rewardedAds.isReady();
        return false;
    }

    private void loadRewardedAd()
    {
        if (this.rewardedAds != null)
            this.rewardedAds.loadAd();
    }

    private int showRewardedAd()
    {
        if (this.rewardedAds != null)
            return this.rewardedAds.showAd();
        return 0;
    }

    /**
     * Smart-banner AdView with its unit id decoded from config, pinned to the top on a black
     * background. It is also stored in bannerAd for layout and the lifecycle methods.
     */
    private AdView createBannerAd()
    {
        this.bannerAd = new AdView(this);
        this.bannerAd.setAdSize(AdSize.SMART_BANNER);
        this.bannerAd.setAdUnitId( ScrambleCodec.decode(this.config.bannerAdUnitId, "FA498255BA056D2716533932A75ABE10") );
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        this.bannerAd.setLayoutParams(adParams);
        this.bannerAd.setBackgroundColor(Color.BLACK);
        return this.bannerAd;
    }

    private void loadAdRequest(AdView bannerAd, Activity activity)
    {
        bannerAd.loadAd(QuarzoAppGlobal.buildAdRequest(activity));
    }

    /**
     * The activity can override this to return true, which suppresses interstitials requested
     * through message 1.
     */
    protected boolean hidesInterstitials()
    {
        return false;
    }

    /**
     * Forwards platform messages to the game's onPlatformCall and returns the game's reply. This
     * includes recognised voice text as message 7 and whatever the rewarded-ad and billing helpers
     * send.
     */
    private static class GameCallbackBridge
            extends GameCallbackBase
    {
        final QuarzoLauncher launcher;

        public GameCallbackBridge(QuarzoLauncher launcher)
        {
            this.launcher = launcher;
        }

        public int handleMessage(int messageId, String text)
        {
            return this.launcher.gameView.onPlatformCall(messageId, text);
        }
    }

    /**
     * Callback object the game calls. handleMessage turns numbered requests into platform actions,
     * and the other methods expose billing, consent and text input. lastShownTime enforces
     * config.rewardedCooldownSeconds between rewarded ads.
     */
    public static class LauncherCallbacks
            extends GameCallback
    {
        protected final QuarzoLauncher launcher;
        protected long lastShownTime = 0L;

        public LauncherCallbacks(QuarzoLauncher launcher)
        {
            this.launcher = launcher;
            this.tablet = AppUtils.isTablet(launcher);
            this.lastShownTime = 0L;
        }

        /**
         * When the cooldown has passed and an ad is ready, it marks the show and returns the
         * controller's show result. Otherwise it starts a load only if the cooldown alone has
         * passed, shows the configured toast and returns 1. For example, with a 60 s cooldown and
         * an ad shown 30 s ago, the toast appears and no load starts.
         */
        private int handleAdRequest()
        {
            if (isCooldownExpired())
            {
                if (this.launcher.isRewardedAdReady())
                {
                    markShown();
                    return this.launcher.showRewardedAd();
                }
                this.launcher.loadRewardedAd();
            }
            AppUtils.showToastResource(this.launcher, this.launcher.config.strings.toastResId);
            return 1;
        }

        /**
         * Called before the show request, so the cooldown counts from the request, not from the
         * end of the ad.
         */
        private void markShown()
        {
            this.lastShownTime = System.currentTimeMillis();
        }

        /**
         * Example: with a 60 s cooldown and the last show 61000 ms ago, 61000 > 60000 gives true;
         * exactly 60000 ms ago still gives false.
         */
        private boolean isCooldownExpired()
        {
            long now = System.currentTimeMillis();
            // lastShownTime 0 means never shown. The difference is in milliseconds, so
            // rewardedCooldownSeconds is converted.
            return (this.lastShownTime == 0L) || (now - this.lastShownTime > this.launcher.config.rewardedCooldownSeconds * 1000L);
        }

        /**
         * Returns 0 unless a case sets it. Case 12 gives 1 when the cooldown has passed and an ad
         * is ready, 14 gives handleAdRequest's result, and 9 gives 1 when rateOffer showed its
         * prompt. Unknown ids do nothing.
         */
        public int handleMessage(int messageId, String text)
        {
            AppConfig config = this.launcher.config;
            int result = 0;
            switch (messageId)
            {
                case 1:
                    // Skipped for ad-free players or when hidesInterstitials is true;
                    // showInterstitial then applies its own interval check.
                    if ((!isAdFree()) && (!this.launcher.hidesInterstitials()))
                        ((QuarzoAppGlobal) this.launcher.getApplication()).showInterstitial(this.launcher);
                    break;
                case 12:
                    // Case 12 only reports readiness: it neither loads an ad nor starts the
                    // cooldown.
                    if (isCooldownExpired())
                    {
                        if (this.launcher.isRewardedAdReady())
                            result = 1;
                    }
                    break;
                case 13:
                    this.launcher.loadRewardedAd();
                    break;
                case 14:
                    result = handleAdRequest();
                    break;
                case 2:
                    // Opening the store page also marks the app as rated in rateOffer.
                    AppUtils.openStorePage(this.launcher);
                    ((QuarzoAppGlobal)this.launcher.getApplication()).rateOffer.markRated(this.launcher, true);
                    break;
                case 3:
                    AppUtils.shareApp(this.launcher, text, config.strings.shareTitle, config.strings.shareSubject, config.strings.shareText);
                    break;
                case 15:
                    ((QuarzoAppGlobal)this.launcher.getApplication()).handleScoreMessage(text);
                    break;
                case 16:
                    AppUtils.restartApp(this.launcher);
                    break;
                case 7:
                    ((QuarzoAppGlobal)this.launcher.getApplication()).rateOffer.markGood();
                    break;
                case 8:
                    ((QuarzoAppGlobal)this.launcher.getApplication()).rateOffer.markBad();
                    break;
                case 9:
                    if (((QuarzoAppGlobal)this.launcher.getApplication()).rateOffer.showIfReady(this.launcher, config.strings.rateTitle, config.rateIcon.value, config.strings.rateMessage, config.strings.rateButtonYes, config.strings.rateButtonLater, config.strings.rateButtonNo))
                        result = 1;
                    break;
                case 11:
                    AppUtils.setOrientation(this.launcher, text);
                    break;
                case 17:
                    AppUtils.startVoiceInput(this.launcher, text);
                    break;
                case 6:
                    ((QuarzoAppGlobal)this.launcher.getApplication()).handleEventMessage(text);
                    break;
                case 10:
                    AppUtils.openMoreGames(this.launcher, text);
                    break;
            }
            return result;
        }

        /**
         * Returns "" when no billing helper exists.
         */
        public String getPrice(String productId)
        {
            if (this.launcher.gameServices != null)
                return this.launcher.gameServices.getPrice(productId);
            return "";
        }

        /**
         * False when no billing helper exists.
         */
        public boolean isReady()
        {
            if (this.launcher.gameServices != null)
                return this.launcher.gameServices.isReady();
            return false;
        }

        public boolean isConsentNeeded()
        {
            return AdConsent.shouldAskConsent(this.launcher);
        }

        public void queryInventory(ArrayList<String> productIds)
        {
            if (this.launcher.gameServices != null)
                this.launcher.gameServices.queryInventory(productIds);
        }

        public void purchase(String productId)
        {
            // without the ad-free state the product id carries a "noads" suffix
            if (this.launcher.gameServices != null)
                if (isAdFree())
                    this.launcher.gameServices.purchase(productId, true);
                else
                    this.launcher.gameServices.purchase(productId + "noads", false);
        }

        public void showTextInput(Input.TextInputListener callback, String title, String text, String hint)
        {
            // The dialog is built and shown on the launcher's UI thread.
            TextInputHelper.showTextInput(this.launcher, callback, title, text, hint);
        }

        public void initConfig()
        {
            this.launcher.config.init();
        }
    }
}
