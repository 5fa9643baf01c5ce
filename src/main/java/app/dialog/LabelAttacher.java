package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;

/** Sizing and placing helpers for labels and images laid out by hand. */
public class LabelAttacher {
    /** Sets the label's width when wrapWidth is over 0 and returns the height its text needs. */
    public static float attach(Label label, float wrapWidth) {
        if (wrapWidth > 0) {
            label.setWidth(wrapWidth);
        }
        // The preferred height of a wrapped label follows the width just set.
        return label.getPrefHeight();
    }

    /** Centres the label vertically on the anchor, a sibling in the same parent. */
    public static void attach(Label label, Actor anchor) {
        // The label's height must already be set, since it is read here.
        label.setY(anchor.getY() + (anchor.getHeight() - label.getHeight()) / 2);
    }

    /** Wraps the label in its cell, as wide as a dialog's content (65% of a wide screen, else 85%). */
    public static void attach(Label label, Cell<?> cell) {
        // This reads the screen size, not a stage size.
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        label.setWrap(true);
        cell.width(Math.round(width * (width > height ? 0.65f : 0.85f)));
    }

    /**
     * Scales the actor, keeping its proportions, to the largest size that fits in r less margins
     * (fractions of r's width and height on each side), and centres it there.
     */
    public static void fitTo(Actor actor, Rectangle r, float marginX, float marginY) {
        float w = r.width * (1 - 2 * marginX);
        float h = r.height * (1 - 2 * marginY);
        // The actor must have a non-zero size. For example, r 200 by 100 with margins 0.1 leaves
        // 160 by 80, and a 50 by 50 actor scales by 1.6 to 80 by 80.
        float scale = Math.min(w / actor.getWidth(), h / actor.getHeight());
        actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
        actor.setPosition(r.x + r.width / 2, r.y + r.height / 2, Align.center);
    }

    /** A copy of the button's style with the font and font colour of the given label style. */
    public static TextButtonStyle buildStyle(TextButton button, LabelStyle labelStyle) {
        TextButtonStyle style = new TextButtonStyle(button.getStyle());
        style.font = labelStyle.font;
        style.fontColor = labelStyle.fontColor;
        return style;
    }
}
