package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

/**
 * A short message in a box above the bottom of the screen: it fades in, stays for its duration and
 * fades out. The screen calls update every frame after drawing its stage.
 */
public class Toast implements Updatable {
    /**
     * How long the toast stays fully visible, not counting the fades.
     */
    public enum Duration {
        SHORT(2f), LONG(3.5f);

        final float seconds;

        Duration(float seconds) {
            this.seconds = seconds;
        }
    }

    final ToastStyle style;
    final String text;
    final float duration;
    float time = 0;

    Toast(ToastStyle style, String text, Duration duration) {
        this.style = style;
        this.text = text;
        this.duration = duration.seconds;
    }

    /** Advances the toast by delta seconds and draws it; does nothing once it has faded out. */
    @Override
    public void update(float delta) {
        float fade = style.fadeDuration;
        // Fade in, hold, fade out; e.g. a fade of 0.5 with SHORT gives 3 s in all.
        float total = fade + duration + fade;
        // Past total it neither advances nor draws again.
        if (time >= total) {
            return;
        }
        // Time advances before drawing, so the first frame already shows delta seconds of fade-in.
        time += delta;
        // Rises from 0 to 1 over the fade, holds at 1, then falls to 0; the clamp covers a frame
        // that oversteps either end.
        float alpha = time < fade ? time / fade : (time > fade + duration ? (total - time) / fade : 1);
        draw(MathUtils.clamp(alpha, 0, 1));
    }

    /** Screen coordinates: the text wrapped to maxTextWidth of the width, its box margin px up. */
    private void draw(float alpha) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        BitmapFont font = style.font;
        // The font is shared, so its scale is set to the text size only while drawing.
        float scaleX = font.getData().scaleX;
        float scaleY = font.getData().scaleY;
        // Dividing by the current line height makes the line textSize pixels high; e.g. line
        // height 32 at scale 1 and textSize 48 give scale 1.5.
        font.getData().setScale(scaleY * style.textSize / font.getLineHeight());
        // A copy, so applying alpha leaves the style's colour unchanged.
        Color color = new Color(style.fontColor);
        color.a *= alpha;
        float targetWidth = style.maxTextWidth * width;
        GlyphLayout layout = new GlyphLayout(font, text, color, targetWidth, Align.center, true);
        // The box reaches half a text line beyond the text on every side.
        float pad = style.textSize / 2f;
        float boxWidth = layout.width + 2 * pad;
        float boxHeight = layout.height + 2 * pad;

        // The batch and the 1x1 white texture are made on the first draw and kept in the style, so
        // all its toasts share them.
        if (style.batch == null) {
            style.batch = new SpriteBatch();
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            style.white = new Texture(pixmap);
            pixmap.dispose();
        }
        SpriteBatch batch = style.batch;
        // Set every frame, so one unit is one pixel even after the window changes size.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        batch.begin();
        Color bg = style.backgroundColor;
        batch.setColor(bg.r, bg.g, bg.b, bg.a * alpha);
        batch.draw(style.white, (width - boxWidth) / 2, style.margin, boxWidth, boxHeight);
        batch.setColor(Color.WHITE);
        // y is the top of the text: margin plus pad plus its height puts its bottom pad above the
        // box's bottom.
        font.draw(batch, layout, (width - targetWidth) / 2, style.margin + pad + layout.height);
        batch.end();
        font.getData().setScale(scaleX, scaleY);
    }

    /** How toasts look; build one with Builder and make toasts from it. */
    public static class ToastStyle {
        BitmapFont font;
        Color backgroundColor;
        float fadeDuration;
        Color fontColor;
        int textSize;
        float maxTextWidth;
        int margin;
        SpriteBatch batch;
        Texture white;

        /**
         * The toast keeps this style, not a copy, so later changes to the style show in toasts
         * already made.
         */
        public Toast createToast(String text, Duration duration) {
            return new Toast(this, text, duration);
        }

        /** Collects the settings of a ToastStyle. */
        public static class Builder {
            final ToastStyle style = new ToastStyle();

            public Builder font(BitmapFont font) {
                style.font = font;
                return this;
            }

            public Builder backgroundColor(Color color) {
                style.backgroundColor = color;
                return this;
            }

            /** Seconds for each of fading in and fading out. */
            public Builder fadeDuration(float seconds) {
                style.fadeDuration = seconds;
                return this;
            }

            public Builder fontColor(Color color) {
                style.fontColor = color;
                return this;
            }

            /** Line height of the text in pixels. */
            public Builder textSize(int pixels) {
                style.textSize = pixels;
                return this;
            }

            /** Widest text line as a fraction of the screen width. */
            public Builder maxTextWidth(float fraction) {
                style.maxTextWidth = fraction;
                return this;
            }

            /** Pixels between the bottom of the screen and the box. */
            public Builder margin(int pixels) {
                style.margin = pixels;
                return this;
            }

            /**
             * Returns the same object each time, so further builder calls still change it.
             */
            public ToastStyle build() {
                return style;
            }
        }
    }
}
