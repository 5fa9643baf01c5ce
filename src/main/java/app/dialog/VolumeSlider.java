package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** A row holding a 0 to 100 volume slider. */
public class VolumeSlider extends Table {
    /**
     * Null until populate runs, so setVolume must come after populate.
     */
    Slider slider;

    public VolumeSlider(Skin skin) {
        super(skin);
    }

    /** Fills the row of width w (less its padding) with a slider sliderHeight high and returns it. */
    public Slider populate(float w, float h, Drawable bg, float sliderHeight) {
        if (bg != null) {
            setBackground(bg);
        }
        // Whole steps from 0 to 100, in the skin's default-horizontal style.
        slider = new Slider(0, 100, 1, false, getSkin(), "default-horizontal");
        // The slider takes the row's full inner width.
        add(slider).width(w - getPadLeft() - getPadRight()).height(sliderHeight);
        return slider;
    }

    /** Moves the slider to volume, 0 to 100. */
    public void setVolume(float volume) {
        slider.setValue(volume);
    }
}
