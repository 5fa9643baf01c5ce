package com.TorteRix.Utils.Application;

import app.core.AppGame;

/**
 * What one app gives the launcher: its preferences name, window mode, loading steps, encoded ad
 * ids, the licence and notification switches, and the ids of its Android resources.
 */
public abstract class AppConfig
{
    public enum ScreenMode
    {
        NORMAL_SCREEN, FULL_SCREEN, FULL_SCREEN_IMMERSIVE, CUSTOMIZABLE
    }

    /** Name of the app's preferences, "<configId>_prefs", shared with the game. */
    public String configId;
    public ScreenMode screenMode;
    /** Loading steps the game reports before it has loaded. */
    public int loadingSteps;
    /** Encoded AdMob app id. */
    public String adMobAppId;
    /** Encoded rewarded ad unit id. */
    public String rewardedAdUnitId;
    /** Encoded interstitial ad unit id. */
    public String interstitialId;
    /** Encoded billing and licence key. */
    public String iconName;
    /** Encoded banner ad unit id. */
    public String bannerAdUnitId;
    public String appKey;
    /** Turns on the licence check. */
    public boolean logEnabled;
    /** Turns on local notifications. */
    public boolean notificationsEnabled;
    /** Orientation used until the player picks one (0 sensor, 1 portrait, 2 landscape). */
    public int defaultOrientation;
    /** Least time between two rewarded ads. */
    public long rewardedCooldownSeconds;
    public long intervalMillis;
    /**
     * These groups are final and created here, so a subclass fills their fields in place rather
     * than replacing them.
     */
    public final LoadingOverlay loadingOverlay = new LoadingOverlay();
    public final Layout layout = new Layout();
    public final Strings strings = new Strings();
    public final RateIcon rateIcon = new RateIcon();

    /** The game the launcher runs, told the platform's callbacks. */
    public abstract AppGame createGame(QuarzoLauncher launcher, QuarzoLauncher.LauncherCallbacks callbacks);

    /**
     * Does nothing here; a subclass may override it to set the fields.
     */
    public void init()
    {}

    /** Layout of the loading overlay. */
    public static class LoadingOverlay
    {
        public int layoutId;
    }

    /** The progress bar inside the loading overlay. */
    public static class Layout
    {
        /**
         * Id of the ProgressBar looked up inside the overlay layout.
         */
        public int progressBarId;
    }

    /** String resources: the no-video toast, the licence refusal, share and rate texts. */
    public static class Strings
    {
        /**
         * These hold Android resource ids, not texts; licenceResId goes straight to Toast.makeText
         * as an id.
         */
        public int toastResId;
        public int licenceResId;
        public int shareTitle;
        public int shareSubject;
        public int shareText;
        public int rateTitle;
        public int rateMessage;
        public int rateButtonYes;
        public int rateButtonLater;
        public int rateButtonNo;
    }

    /** Icon of the rate prompt. */
    public static class RateIcon
    {
        public int value;
    }
}
