package com.TorteRix.Utils.Application;

import app.game.DebugLog;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Checks whether the rewarded ad is loaded; the result is not used further and errors are only
 * logged.
 */
class RewardedAdLoadCheck
        implements Runnable
{
    final RewardedAdController controller;

    RewardedAdLoadCheck(RewardedAdController controller)
    {
        this.controller = controller;
    }

    /**
     * Any exception, including a null ad, is logged instead of propagating to the caller's thread.
     */
    public void run()
    {
        try
        {
            boolean isLoaded = controller.rewardedAd.isLoaded();
            if (isLoaded)
            {
                RewardedVideoAd ad = controller.rewardedAd;
            }
        }
        catch (Exception e)
        {
            DebugLog.log("@@@@AdMobRV", "error : " + e.getLocalizedMessage());
        }
    }
}
