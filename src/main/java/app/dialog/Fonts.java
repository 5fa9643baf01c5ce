package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

/**
 * The game's fonts, all libGDX's built-in font scaled to the screen, with colour markup on; also
 * the sizes the layout derives from them.
 */
public class Fonts {
    public BitmapFont regular;
    public LabelStyle defaultStyle;
    /** Width of a digit of the regular font, in pixels. */
    public float charWidth;
    /** Line height of the regular font, in pixels. */
    public float lineHeight;
    public float roundedLineHeight;
    BitmapFont title;
    BitmapFont outline;
    BitmapFont outlineMed;
    BitmapFont small;
    BitmapFont tiny;

    public void loadFonts() {
        // Six separate font objects, because each gets its own scale below. Sharing one would
        // leave every style at the last scale set.
        regular = newFont();
        title = newFont();
        outline = newFont();
        outlineMed = newFont();
        small = newFont();
        tiny = newFont();
        defaultStyle = new LabelStyle(regular, Color.WHITE);
    }

    private static BitmapFont newFont() {
        BitmapFont font = new BitmapFont();
        font.getData().markupEnabled = true;
        return font;
    }

    /**
     * Sizes the fonts for the screen (a line is 1/24 of its shorter side, 1/32 on a compact
     * layout, times fontScale), adds them to the skin and gives them to its default styles.
     */
    public void scaleFonts(Skin skin, boolean compact, float fontScale) {
        float side = Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // For example, a 720 px shorter side gives 30 px lines, or 22.5 px on a compact layout,
        // before fontScale.
        float size = side / (compact ? 32f : 24f) * fontScale;
        scale(regular, size);
        scale(title, size * 1.3f);
        scale(outline, size * 1.2f);
        scale(outlineMed, size);
        scale(small, size * 0.8f);
        scale(tiny, size * 0.65f);
        lineHeight = regular.getLineHeight();
        roundedLineHeight = Math.round(lineHeight);
        // The glyph's xadvance is unscaled, hence the multiplication by the scale.
        charWidth = regular.getData().getGlyph('0').xadvance * regular.getScaleX();

        skin.add("fonttitle", title, BitmapFont.class);
        skin.add("fontoutline", outline, BitmapFont.class);
        skin.add("fontoutlinemed", outlineMed, BitmapFont.class);
        skin.add("fontsmall", small, BitmapFont.class);
        skin.add("fonttiny", tiny, BitmapFont.class);
        // The unnamed default styles and the "dialog" window style must already be in the skin, or
        // Skin.get throws.
        skin.get(LabelStyle.class).font = regular;
        skin.get(TextButtonStyle.class).font = regular;
        skin.get(WindowStyle.class).titleFont = title;
        skin.get("dialog", WindowStyle.class).titleFont = title;
    }

    /** Scales the font so that a line is size pixels high. */
    private static void scale(BitmapFont font, float size) {
        // getLineHeight reflects the current scale. Without this reset, each new call would scale
        // an already scaled font.
        font.getData().setScale(1);
        font.getData().setScale(size / font.getLineHeight());
    }
}
