/*
 * Runnable that asks the controller for a new rewarded ad only when none is loaded; any error is
 * logged, not thrown.
 */
package com.TorteRix.Utils.Application;

import app.DebugLog;

class RewardedAdReloader
        implements Runnable
{
    final RewardedAdController controller;

    RewardedAdReloader(RewardedAdController controller)
    {
        this.controller = controller;
    }

    public void run()
    {
        try
        {
            if (!controller.rewardedAd.isLoaded())
                controller.requestAd();
        }
        catch (Exception e)
        {
            DebugLog.log("@@@@AdMobRV", "error : " + e.getLocalizedMessage());
        }
    }
}
