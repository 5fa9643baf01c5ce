package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play's licence server: it refuses every check, answering later on the main
 * thread as the real server does.
 */
public class LicenseServer
        implements Runnable
{
    /** Told the server's answer. */
    public interface Callback
    {
        void dontAllow();
    }

    private Callback callback;

    public void checkAccess(String packageName, String publicKey, Callback callback)
    {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(this);
    }

    /** A pending answer is dropped. */
    public void close()
    {
        this.callback = null;
    }

    public void run()
    {
        if (this.callback != null)
            this.callback.dontAllow();
    }
}
