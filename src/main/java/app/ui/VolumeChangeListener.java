/*
 * Keeps the volume in step with a slider. On each change it passes the raw slider value to the
 * owner's volume control and saves it divided by 100, so 75 is saved as 0.75.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class VolumeChangeListener extends ChangeListener {
    final MenuDialog owner;
    final Slider volumeSlider;

    VolumeChangeListener(MenuDialog owner, Slider volumeSlider) {
        this.owner = owner;
        this.volumeSlider = volumeSlider;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        float value = volumeSlider.getValue();
        owner.volumeSlider.setVolume(value);
        owner.game.getSaveData().setSoundsVolume(value / 100.0f);
    }
}
