package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' banner view: an empty frame that shows no ad and keeps its request. */
public class AdView
        extends FrameLayout
{
    public AdRequest request;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize size)
    {}

    public void setAdUnitId(String adUnitId)
    {}

    public void loadAd(AdRequest request)
    {
        this.request = request;
    }

    public void pause()
    {}

    public void resume()
    {}

    public void destroy()
    {}
}
