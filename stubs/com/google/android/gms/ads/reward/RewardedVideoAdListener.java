package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' rewarded video listener: the events the stand-in ad sends. */
public interface RewardedVideoAdListener
{
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem item);

    void onRewardedVideoAdClosed();
}
