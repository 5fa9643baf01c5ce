package app.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GL under Robolectric: a shadow of AndroidGraphics whose checkGL20
 * says GL ES 2.0 is there, as Robolectric has no EGL to ask, and whose destroy does not wait for a
 * render thread that never runs there (it is called when a finishing activity pauses).
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics
{
    @Implementation
    protected boolean checkGL20()
    {
        return true;
    }

    @Implementation
    protected void destroy()
    {}
}
