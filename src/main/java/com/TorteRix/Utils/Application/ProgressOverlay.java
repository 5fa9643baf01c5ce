package com.TorteRix.Utils.Application;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The loading bar over the game view: one step per loading step of the game, removed once the
 * game has loaded. Safe to call from the game's thread.
 */
public class ProgressOverlay
{
    final Activity activity;
    final int max;
    FrameLayout root;
    LinearLayout overlay;
    ProgressBar bar;

    public ProgressOverlay(Activity activity, int max)
    {
        this.activity = activity;
        this.max = max;
    }

    public void attachViews(FrameLayout root, LinearLayout overlay, ProgressBar bar)
    {
        this.root = root;
        this.overlay = overlay;
        this.bar = bar;
        // The maximum equals the loading step count, so with 5 steps the bar is full after 5 calls
        // to step.
        bar.setMax(this.max);
    }

    public void step()
    {
        // attachViews must have run before the posted update runs, or the bar is still null.
        this.activity.runOnUiThread(new OverlayUpdate(this, false));
    }

    public void finish()
    {
        this.activity.runOnUiThread(new OverlayUpdate(this, true));
    }

    /** One change of the overlay, run on the UI thread. */
    static class OverlayUpdate
            implements Runnable
    {
        final ProgressOverlay owner;
        final boolean done;

        OverlayUpdate(ProgressOverlay owner, boolean done)
        {
            this.owner = owner;
            this.done = done;
        }

        public void run()
        {
            // Removing the overlay takes the bar with it, whatever progress it shows.
            if (this.done)
                this.owner.root.removeView(this.owner.overlay);
            else
                this.owner.bar.incrementProgressBy(1);
        }
    }
}
