package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** A row holding a wrapped note. */
public class MessageRow extends Table {
    public MessageRow(Skin skin) {
        super(skin);
    }

    /** The note is wrapped to w less the row's padding; h is its least height. */
    public void populate(float w, float h, String message, Drawable bg) {
        if (bg != null) {
            setBackground(bg);
        }
        Label label = new Label(message, getSkin(), "label_small");
        label.setWrap(true);
        // The row's padding must be set before this call, because it is subtracted here.
        add(label).width(w - getPadLeft() - getPadRight()).minHeight(h - getPadTop() - getPadBottom());
    }
}
