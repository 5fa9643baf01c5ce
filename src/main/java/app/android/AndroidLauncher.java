package app.android;

import com.TorteRix.Utils.Application.QuarzoLauncher;

/** The Android start: the launcher activity with this app's config. */
public class AndroidLauncher
        extends QuarzoLauncher
{
    /**
     * Android builds activities through their public no-argument constructor.
     */
    public AndroidLauncher()
    {
        super(new AndroidConfig());
    }
}
