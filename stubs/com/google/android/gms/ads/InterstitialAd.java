package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' interstitial: a load completes at once, showing uses it up. */
public class InterstitialAd
{
    private boolean loaded = false;

    public InterstitialAd(Context context)
    {}

    public void setAdUnitId(String adUnitId)
    {}

    public void loadAd(AdRequest request)
    {
        this.loaded = true;
    }

    public boolean isLoaded()
    {
        return this.loaded;
    }

    public void show()
    {
        this.loaded = false;
    }
}
