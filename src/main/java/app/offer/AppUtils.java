package app.offer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.TorteRix.Utils.Application.QuarzoLauncher;

/**
 * The launcher's Android chores: store pages, sharing, restart, orientation, voice input, toasts,
 * the tablet test and the saved activation and version. Work on views is posted to the UI thread.
 */
public class AppUtils
{
    /** Screen orientations by the index the game saves: sensor, portrait, landscape. */
    static final int[] ORIENTATIONS = {ActivityInfo.SCREEN_ORIENTATION_SENSOR, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE};

    /**
     * Saves the installed versionCode as app_version; any failure leaves the saved value as it
     * was.
     */
    public static void syncVersionPrefs(Activity activity, String prefsName)
    {
        try
        {
            int version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            activity.getSharedPreferences(prefsName, 0).edit().putInt("app_version", version).apply();
        }
        catch (Exception ignored) {}
    }

    /** Premium bought, as BillingManager saved it. */
    public static boolean isActivated(Context context)
    {
        // context must be a QuarzoLauncher; the preferences file is named from its config id.
        return context.getSharedPreferences(((QuarzoLauncher) context).config.configId + "_prefs", 0).getBoolean("activated", false);
    }

    public static void loadOrientation(Activity activity, String prefsName, int defaultOrientation)
    {
        // The saved index goes through setOrientation as a string; when none is saved,
        // defaultOrientation is used.
        setOrientation(activity, "" + activity.getSharedPreferences(prefsName, 0).getInt("config_orientation", defaultOrientation));
    }

    public static void setOrientation(Activity activity, String index)
    {
        // index must parse as 0, 1 or 2, or this throws.
        activity.setRequestedOrientation(ORIENTATIONS[Integer.parseInt(index)]);
    }

    public static boolean isTablet(Context context)
    {
        // Large and extra-large screen layouts count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void showToastResource(Activity activity, int resId)
    {
        // The toast itself is made on the UI thread, so this may be called from the game thread.
        activity.runOnUiThread(new ToastTask(activity, resId));
    }

    public static void openStorePage(Activity activity)
    {
        openMoreGames(activity, activity.getPackageName());
    }

    /** The store page of the given package. */
    public static void openMoreGames(Activity activity, String packageName)
    {
        // With no app for the market scheme, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /** The game gives no text of its own, so the share text resource is used with the store link. */
    public static void shareApp(Activity activity, String text, int title, int subject, int body)
    {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subject));
        intent.putExtra(Intent.EXTRA_TEXT, (text != null ? text : activity.getString(body)) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(title)));
    }

    /** Starts the launcher anew, so a changed window mode takes effect. */
    public static void restartApp(Activity activity)
    {
        // CLEAR_TOP with NEW_TASK starts a fresh instance, and finish then closes this one.
        activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();
    }

    /** The result comes back to the launcher's onActivityResult under request code 180914. */
    public static void startVoiceInput(Activity activity, String prompt)
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        activity.startActivityForResult(intent, 180914);
    }

    /** Shows a toast; run on the UI thread. */
    static class ToastTask
            implements Runnable
    {
        final Activity activity;
        final int resId;

        ToastTask(Activity activity, int resId)
        {
            this.activity = activity;
            this.resId = resId;
        }

        public void run()
        {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
