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
    final PremiumDialog dialog;

    /**
     * Main constructor.
     */
    GrayClickListener(PremiumDialog dialog, Label label) {
        super();

        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        // The label turns gray first, to show the click was registered.
        label.setColor(Color.GRAY);
        // Then the platform is asked again for the owned products, which restores a purchase.
        if (this.dialog.host.platformCallback != null)
            this.dialog.host.platformCallback.queryInventory(new java.util.ArrayList<String>(java.util.Arrays.asList(this.dialog.productId)));
    }
}
