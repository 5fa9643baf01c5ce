package com.TorteRix.Utils.Application;

import app.DebugLog;

/**
 * Shows the rewarded ad if it is loaded; errors are only logged.
 */
class RewardedAdShowTask
        implements Runnable
{
    final RewardedAdController controller;

    RewardedAdShowTask(RewardedAdController controller)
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
            // With no ad loaded nothing happens, and no new load is started here.
            if (controller.rewardedAd.isLoaded())
            {
                controller.rewardedAd.show();
            }
        }
        catch (Exception e)
        {
            // Only the message is logged; the caller never learns that showing failed.
            DebugLog.log("@@@@AdMobRV", "error : " + e.getLocalizedMessage());
        }
    }
}
