/*
 * Keeps the controller's ready and requested flags in step with rewarded-video events, always
 * changing them under controller.lock. A finished load clears requested and sets ready, then sends
 * message 1 through the controller's callback; a failed load clears both flags. Opening, starting,
 * leaving the app and closing each clear ready, and closing also starts the next load. A granted
 * reward sends message 3 before ready is cleared.
 */
package com.TorteRix.Utils.Application;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedAdListener
        implements RewardedVideoAdListener
{
    final RewardedAdController controller;

    RewardedAdListener(RewardedAdController controller)
    {
        this.controller = controller;
    }

    public void onRewarded(RewardItem item)
    {
        if (controller.callback != null)
            controller.callback.handleMessage(3, null);
        synchronized (controller.lock)
        {
            controller.ready        = false;
        }
    }

    public void onRewardedVideoAdClosed()
    {
        synchronized (controller.lock)
        {
            controller.ready        = false;
        }
        // Called outside the lock, after ready is already false.
        controller.loadAd();
    }

    public void onRewardedVideoAdFailedToLoad(int error)
    {
        synchronized (controller.lock)
        {
            controller.requested = false;
            controller.ready    = false;
        }
    }

    public void onRewardedVideoAdLeftApplication()
    {
        synchronized (controller.lock)
        {
            controller.ready         = false;
        }
    }

    public void onRewardedVideoAdLoaded()
    {
        synchronized (controller.lock)
        {
            controller.requested = false;
            controller.ready    = true;
        }
        if (controller.callback != null)
            controller.callback.handleMessage(1, null);
    }

    public void onRewardedVideoAdOpened()
    {
        synchronized (controller.lock)
        {
            controller.ready         = false;
        }
    }

    public void onRewardedVideoStarted()
    {
        synchronized (controller.lock)
        {
            controller.ready    = false;
        }
    }

    /**
     * Completion changes nothing here; the reward itself arrives through onRewarded.
     */
    public void onRewardedVideoCompleted() {}
}
