package app.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

/** A tappable row with a text on the left and an image on the right, e.g. a setting and its value. */
public class LabelImageRow extends Table {
    Label label;
    Image image;

    public LabelImageRow(Skin skin) {
        super(skin);
        setTouchable(Touchable.enabled);
    }

    /**
     * Fills the row of size w by h (less its padding); imgSize is the side of the image's square,
     * and 0 makes it as high as the row inside its padding.
     */
    public void populate(float w, float h, String text, TextureRegion img, Drawable bg, float imgSize) {
        if (bg != null) {
            setBackground(bg);
        }
        // For example, h 80 with top and bottom padding of 10 and imgSize 0 gives a 60 px image.
        float side = imgSize > 0 ? imgSize : h - getPadTop() - getPadBottom();
        label = new Label(text, getSkin());
        label.setWrap(true);
        image = new Image();
        image.setScaling(Scaling.fit);
        // setContent works only after label and image exist, so on a row that has been populated.
        setContent(text, img);
        add(label).width(w - getPadLeft() - getPadRight() - side);
        add(image).size(side);
    }

    public void setContent(String text, TextureRegion img) {
        label.setText(text);
        // A null region clears the image.
        image.setDrawable(img == null ? null : new TextureRegionDrawable(img));
    }
}
