package com.TorteRix.Utils.Application;

import android.widget.Toast;

import com.android.vending.licensing.LicenseServer;

/**
 * Asks the licence server whether this install is licensed; a refusal tells the user and closes
 * the activity.
 */
public class LicenseChecker
        implements LicenseServer.Callback
{
    final QuarzoLauncher activity;
    final String key;
    private final LicenseServer server = new LicenseServer();

    public LicenseChecker(QuarzoLauncher activity, String key)
    {
        this.activity = activity;
        this.key = key;
    }

    public void start()
    {
        // The server's answer comes back through this object's callback methods.
        this.server.checkAccess(this.activity.getPackageName(), this.key, this);
    }

    /** Runs on the main thread. */
    public void dontAllow()
    {
        Toast.makeText(this.activity, this.activity.config.strings.licenceResId, Toast.LENGTH_LONG).show();
        // The toast is made before the activity finishes, so the user sees why it closed.
        this.activity.finish();
    }

    public void destroy()
    {
        this.server.close();
    }
}
