package app.offer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.TorteRix.Utils.Application.QuarzoLauncher;

/**
 * The rate prompt: good moments count up, bad ones down; at exit it is offered once the count
 * reaches the threshold, and never again once the player rated or declined.
 */
public class RateOffer
{
    final int threshold;
    int count = 0;
    boolean rated = false;
    /**
     * Null until loadState, so loadState must run before any mark, save or prompt.
     */
    private SharedPreferences prefs;

    public RateOffer(int threshold)
    {
        this.threshold = threshold;
    }

    public void loadState(Activity activity)
    {
        this.prefs = activity.getSharedPreferences(((QuarzoLauncher) activity).config.configId + "_prefs", 0);
        this.count = this.prefs.getInt("rate_count", 0);
        this.rated = this.prefs.getBoolean("rate_never", false);
    }

    private void save()
    {
        // commit writes synchronously, so the state is stored when save returns.
        this.prefs.edit().putInt("rate_count", this.count).putBoolean("rate_never", this.rated).commit();
    }

    public void markGood()
    {
        this.count++;
        save();
    }

    public void markBad()
    {
        // No floor: the count can go below zero, and each bad moment then needs a good one to
        // offset it.
        this.count--;
        save();
    }

    /**
     * true ends the offers for good; false allows them again.
     */
    public void markRated(Activity activity, boolean rated)
    {
        this.rated = rated;
        save();
    }

    /** Posts the prompt to the UI thread and returns true when it is due. */
    public boolean showIfReady(Activity activity, int title, int icon, int message, int yes, int later, int no)
    {
        if ((this.rated) || (this.count < this.threshold))
            return false;
        // title, icon, message and the three button labels are resource ids.
        activity.runOnUiThread(new RateDialog(this, activity, title, icon, message, yes, later, no));
        return true;
    }

    /** The prompt: yes opens the store page, later starts counting anew, no ends the offers. */
    static class RateDialog
            implements Runnable, DialogInterface.OnClickListener
    {
        final RateOffer offer;
        final Activity activity;
        final int title, icon, message, yes, later, no;

        RateDialog(RateOffer offer, Activity activity, int title, int icon, int message, int yes, int later, int no)
        {
            this.offer = offer;
            this.activity = activity;
            this.title = title;
            this.icon = icon;
            this.message = message;
            this.yes = yes;
            this.later = later;
            this.no = no;
        }

        public void run()
        {
            new AlertDialog.Builder(activity).setTitle(title).setIcon(icon).setMessage(message)
                    .setPositiveButton(yes, this).setNeutralButton(later, this).setNegativeButton(no, this).show();
        }

        public void onClick(DialogInterface dialog, int which)
        {
            // Yes then falls to the else below, so it is marked rated just like no.
            if (which == DialogInterface.BUTTON_POSITIVE)
                AppUtils.openStorePage(activity);
            if (which == DialogInterface.BUTTON_NEUTRAL)
            {
                // The rated flag stays false, so the prompt comes back once the count reaches
                // threshold again.
                offer.count = 0;
                offer.save();
            }
            else
                offer.markRated(activity, true);
        }
    }
}
