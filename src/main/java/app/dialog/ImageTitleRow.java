package app.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/** A tappable row with an icon on the left and a title over a wrapped description on the right. */
public class ImageTitleRow extends Table {
    public ImageTitleRow(Skin skin) {
        super(skin);
        setTouchable(Touchable.enabled);
    }

    /** w is the row's width; the icon is half of h square and the row is at least h high. */
    public void populate(float w, float h, TextureRegion img, String title, String description, Drawable bg) {
        if (bg != null) {
            setBackground(bg);
        }
        // For example, h 120 gives a 60 px icon and 15 px padding; the description then wraps to w
        // - 105.
        float side = h / 2;
        float pad = h / 8;
        // This replaces any padding set on the row earlier.
        pad(pad);
        Image image = new Image(img);
        image.setScaling(Scaling.fit);
        Table column = new Table();
        column.add(new Label(title, getSkin(), "label_small")).left();
        column.row();
        Label descriptionLabel = new Label(description, getSkin(), "label_tiny");
        descriptionLabel.setWrap(true);
        column.add(descriptionLabel).width(w - 2 * pad - side - pad).left();
        add(image).size(side).padRight(pad);
        // 2 * pad is left after the padding, so the row is at least h high.
        add(column).minHeight(h - 2 * pad).align(Align.left);
    }
}
