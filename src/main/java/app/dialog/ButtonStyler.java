package app.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * Puts an icon or a label on a laid-out button, placed by fractions of its size (x from the left,
 * y from the bottom); they take no touches, so the button still gets them.
 */
public class ButtonStyler {
    /** A square icon size times the button's height, centred at (x, y); a null icon adds nothing. */
    public static void addIcon(Table button, TextureRegion icon, float size, float x, float y) {
        if (icon == null) {
            return;
        }
        // Both sides come from the height, so the icon stays square on any button shape. For
        // example, on a 400 by 100 button, size 0.6 at (0.15, 0.5) gives a 60 px icon centred at
        // (60, 50).
        float side = size * button.getHeight();
        Image image = new Image(icon);
        image.setScaling(Scaling.fit);
        image.setTouchable(Touchable.disabled);
        image.setSize(side, side);
        // Sizes are read now, so the button must already have its final size. Added as a plain
        // actor, the icon is not moved by the table's layout.
        image.setPosition(x * button.getWidth(), y * button.getHeight(), Align.center);
        button.addActor(image);
    }

    /** A label whose align point (e.g. Align.left: left edge, middle) is at (x, y). */
    public static void addLabel(Table button, String text, Skin skin, String styleName, float x,
                                float y, int align) {
        Label label = new Label(text, skin, styleName);
        label.setTouchable(Touchable.disabled);
        // The label keeps its preferred size; only its align point is placed.
        label.setPosition(x * button.getWidth(), y * button.getHeight(), align);
        button.addActor(label);
    }
}
