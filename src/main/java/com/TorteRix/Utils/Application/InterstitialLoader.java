package com.TorteRix.Utils.Application;

import app.promo.ScrambleCodec;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Runs on the UI thread: shows the loaded interstitial and notes the time, or else loads one for
 * the next time.
 */
class InterstitialLoader
        implements Runnable
{
    final QuarzoAppGlobal app;
    final QuarzoLauncher launcher;

    InterstitialLoader(QuarzoAppGlobal app, QuarzoLauncher launcher)
    {
        this.app = app;
        this.launcher = launcher;
    }

    public void run()
    {
        if ((app.interstitialAd != null) && (app.interstitialAd.isLoaded()))
        {
            app.interstitialAd.show();
            // The time is noted only when an ad is actually shown, not when one is loaded.
            app.lastInterstitialTime = System.currentTimeMillis();
        }
        else
        {
            // Nothing is shown on this run; the ad built here is shown by a later run once it has
            // loaded.
            app.interstitialAd = new InterstitialAd(launcher);
            app.interstitialAd.setAdUnitId(ScrambleCodec.decode(launcher.config.interstitialId, "FA498255BA056D2716533932A75ABE10"));
            app.interstitialAd.loadAd(QuarzoAppGlobal.buildAdRequest(launcher));
        }
    }
}
