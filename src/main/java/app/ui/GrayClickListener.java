package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Button click listener.
 */
class GrayClickListener extends ClickListener {

    final Label label;
    final PremiumDialog screen;

    /**
     * Main constructor.
     */
    GrayClickListener(PremiumDialog screen, Label label) {
        super();

        this.screen = screen;
        this.label = label;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        Label label = this.label;
        // The label turns gray first, to show the click was registered.
        label.setColor(Color.GRAY);
        // Then mainTable of the dialog's host is activated.
        this.screen.host.mainTable.activate();
    }
}
