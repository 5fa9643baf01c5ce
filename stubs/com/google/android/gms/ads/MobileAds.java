package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads' MobileAds: starting the SDK does nothing, and each call hands
 * out a fresh rewarded ad.
 */
public class MobileAds
{
    public static void initialize(Context context)
    {}

    public static void initialize(Context context, String applicationId)
    {}

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        // The real SDK returns a singleton.
        return new RewardedVideoAd();
    }
}
