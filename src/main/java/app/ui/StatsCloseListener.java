/*
 * Closes the stats dialog it was built with by calling its hide method whenever the listener
 * registers a click.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StatsCloseListener extends ClickListener {
    final StatsDialog dialog;

    StatsCloseListener(StatsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.hide();
    }
}
