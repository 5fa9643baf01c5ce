package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad: a load completes at once by telling the
 * listener, and showing tells it opened, rewarded and closed.
 */
public class RewardedVideoAd
{
    private RewardedVideoAdListener listener;
    private boolean loaded = false;
    /** Set between pause and resume. */
    public boolean paused = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request)
    {
        this.loaded = true;
        // Told at once, within loadAd; the real SDK tells it later.
        this.listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded()
    {
        return this.loaded;
    }

    public void show()
    {
        this.loaded = false;
        this.listener.onRewardedVideoAdOpened();
        this.listener.onRewarded(new RewardItem());
        this.listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context)
    {
        this.paused = true;
    }

    public void resume(Context context)
    {
        this.paused = false;
    }

    public void destroy(Context context)
    {
        this.listener = null;
    }
}
