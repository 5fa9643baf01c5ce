package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for Firebase Analytics: one instance per process that keeps the events it is given. */
public class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;
    /** Each logged event as its name followed by " key=value" for each parameter. */
    public final ArrayList<String> events = new ArrayList<String>();

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled)
    {}

    public void setMinimumSessionDuration(long milliseconds)
    {}

    public void setSessionTimeoutDuration(long milliseconds)
    {}

    public void logEvent(String name, Bundle params)
    {
        String event = name;
        // A null bundle throws here; the real logEvent accepts null.
        for (String key : params.keySet())
            event += " " + key + "=" + params.get(key);
        this.events.add(event);
    }
}
