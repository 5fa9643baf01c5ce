package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Restyles a text button: another font, or backgrounds tinted from the atlas's plain "white"
 * region. Each call works on a copy of the button's style, so what an earlier call set stays.
 */
public class ButtonTheme {
    public enum ButtonStyle {
        /** Backgrounds in the given colours. */
        STYLE_CUSTOM,
        /** See-through dark backgrounds that let the screen behind show. */
        STYLE_TRANSPARENT
    }

    public static void apply(TextButton button, String fontName) {
        // Styles are shared through the skin, so changing the button's own style object would
        // restyle every button that uses it.
        TextButtonStyle style = new TextButtonStyle(button.getStyle());
        // The skin's getFont throws if it has no font of that name.
        style.font = button.getSkin().getFont(fontName);
        button.setStyle(style);
    }

    public static void apply(TextButton button, ButtonStyle buttonStyle, TextureAtlas atlas) {
        // The defaults are black at 50% alpha when up and 70% when pressed or checked.
        apply(button, buttonStyle, atlas, new Color(0, 0, 0, 0.5f), new Color(0, 0, 0, 0.7f),
                new Color(0, 0, 0, 0.7f));
    }

    /** up and down are the released and pressed colours; checked is the third. */
    public static void apply(TextButton button, ButtonStyle buttonStyle, TextureAtlas atlas,
                             Color up, Color down, Color checked) {
        // The atlas must hold a region named "white".
        TextureRegionDrawable white = new TextureRegionDrawable(atlas.findRegion("white"));
        TextButtonStyle style = new TextButtonStyle(button.getStyle());
        style.up = white.tint(up);
        style.down = white.tint(down);
        // With no hover drawable, the up colour stays while the mouse is over the button.
        style.over = null;
        style.checked = white.tint(checked);
        button.setStyle(style);
    }
}
