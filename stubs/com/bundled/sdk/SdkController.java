package com.bundled.sdk;

import android.app.Activity;

/** Stand-in for the bundled SDK's controller: it only holds the activity it was started with. */
public class SdkController
{
    private static Activity activity;

    public static void initController(Activity host)
    {
        activity = host;
    }

    public static void destroyInstance()
    {
        activity = null;
    }
}
