/*
 * Picks one of nine fixed colours at random with the caller's Random and returns it as a new
 * Color.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

/** Bright colours for confetti. */
public class Palette {
    private static final Color[] colors = { Color.RED, Color.ORANGE, Color.YELLOW, Color.LIME,
            Color.CYAN, Color.SKY, Color.VIOLET, Color.PINK, Color.GOLD };

    public static Color randomColor(Random random) {
        // The copy lets a caller change it, alpha included, without touching the shared constant.
        return new Color(colors[random.nextInt(colors.length)]);
    }
}
