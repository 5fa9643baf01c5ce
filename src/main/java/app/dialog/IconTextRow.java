package app.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/** A tappable row: an icon, a text, and a mark on the right such as a tick. */
public class IconTextRow extends Table {
    public IconTextRow(Skin skin) {
        super(skin);
        setTouchable(Touchable.enabled);
    }

    /** Fills the row of width w (less its padding) with squares of iconSize and markSize. */
    public void addIconRow(float w, float h, TextureRegion icon, String text, TextureRegion mark,
                           Drawable bg, float iconSize, float markSize) {
        if (bg != null) {
            setBackground(bg);
        }
        Image iconImage = new Image(icon);
        iconImage.setScaling(Scaling.fit);
        Image markImage = new Image(mark);
        markImage.setScaling(Scaling.fit);
        Label label = new Label(text, getSkin());
        label.setWrap(true);
        // The gap sits right of the icon and left of the mark, hence 2 * gap below. For example,
        // with w 600, no padding, icon 60 and mark 40, the gap is 10 and the label is 480 wide.
        float gap = markSize / 4;
        add(iconImage).size(iconSize).padRight(gap);
        // The row's padding must be set before this call to count here.
        add(label).width(w - getPadLeft() - getPadRight() - iconSize - markSize - 2 * gap);
        add(markImage).size(markSize).padLeft(gap);
    }
}
