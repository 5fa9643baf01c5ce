package app.dialog;

import com.badlogic.gdx.graphics.Color;

/** Colour arithmetic for button themes. */
public class ColorUtils {
    /** A new colour with r, g and b times factor (clamped to 0..1) and the same alpha. */
    public static Color adjustBrightness(Color c, float factor) {
        return new Color(c.r * factor, c.g * factor, c.b * factor, c.a).clamp();
    }
}
