package com.TorteRix.Utils.Application;

import app.game.GameCallbackBase;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Loads and shows rewarded video ads for the launcher and tells the game when one is ready and
 * when it was watched.
 */
public class RewardedAdController
{
    /**
     * Set once and never reassigned; the rest of this class only reads it.
     */
    final QuarzoLauncher activity;
    final String unitId;
    GameCallbackBase callback;
    /**
     * Guards ready and requested; every access to them in this class holds it.
     */
    final Object lock = new Object();
    boolean ready = false;
    boolean requested = false;
    RewardedVideoAd rewardedAd;
    private int shownCount = 0;

    public RewardedAdController(QuarzoLauncher activity, String unitId, GameCallbackBase callback)
    {
        this.activity = activity;
        this.unitId = unitId;
        this.callback = callback;
    }

    public void onCreate()
    {
        // Created only here, so onResume, onPause or onDestroy before onCreate throw
        // NullPointerException.
        this.rewardedAd = MobileAds.getRewardedVideoAdInstance(this.activity);
        this.rewardedAd.setRewardedVideoAdListener(new RewardedAdListener(this));
        loadAd();
    }

    public void onStart()
    {}

    public void onStop()
    {}

    public void onResume()
    {
        this.rewardedAd.resume(this.activity);
    }

    public void onPause()
    {
        this.rewardedAd.pause(this.activity);
    }

    public void onDestroy()
    {
        this.rewardedAd.destroy(this.activity);
    }

    public boolean onBackPressed()
    {
        return false;
    }

    public boolean isReady()
    {
        synchronized (this.lock)
        {
            return this.ready;
        }
    }

    /** Starts one load at a time; the listener clears requested when it ends. */
    public void loadAd()
    {
        synchronized (this.lock)
        {
            if (this.requested)
                return;
            // Set under the lock so concurrent calls start one load; the UI-thread work runs
            // outside it.
            this.requested = true;
        }
        this.activity.runOnUiThread(new RewardedAdReloader(this));
    }

    void requestAd()
    {
        this.rewardedAd.loadAd(this.unitId, QuarzoAppGlobal.buildAdRequest(this.activity));
    }

    /** Shows the loaded ad on the UI thread and returns how many ads were shown so far. */
    public int showAd()
    {
        this.activity.runOnUiThread(new RewardedAdShowTask(this));
        // Counts calls, not ads actually shown: the posted task may find no ad loaded and do
        // nothing.
        return ++this.shownCount;
    }
}
