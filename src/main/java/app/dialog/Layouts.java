package app.dialog;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** Rectangles given as fractions of the stage, y measured from the bottom. */
public class Layouts {
    public static Rectangle rect(Stage stage, float x0, float x1, float y0, float y1) {
        float w = stage.getWidth();
        float h = stage.getHeight();
        // For example, on a 720 by 1280 stage, rect(0.1, 0.9, 0.2, 0.3) is x 72, y 256, 576 wide
        // and 128 high.
        return new Rectangle(x0 * w, y0 * h, (x1 - x0) * w, (y1 - y0) * h);
    }

    /**
     * Maps the rectangles vertically, in place, from the band from0..from1 of the stage height
     * onto the band to0..to1; x and width stay.
     */
    public static void alignRects(Stage stage, float from0, float from1, float to0, float to1,
                                  Rectangle... rects) {
        float h = stage.getHeight();
        // from0 and from1 must differ. For example, mapping 0..1 onto 0.1..0.9 gives k 0.8, and a
        // y at half the height stays at half.
        float k = (to1 - to0) / (from1 - from0);
        for (Rectangle r : rects) {
            // Both y and height are scaled, so a rectangle keeps its place within the band.
            r.y = (to0 + (r.y / h - from0) * k) * h;
            r.height = r.height * k;
        }
    }
}
