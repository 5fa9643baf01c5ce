package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

/** Stand-in for Google Mobile Ads' ad request: it keeps the extras given to each ad network. */
public class AdRequest
{
    final HashMap<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass)
    {
        return this.extras.get(adapterClass);
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder
    {
        final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras)
        {
            this.request.extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build()
        {
            // Same request every call, unlike the real builder.
            return this.request;
        }
    }
}
