/*
 * Click handler that hides the PremiumDialog it was built with; the dialog attaches it to its
 * close button.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {

    CloseClickListener(PremiumDialog premiumDialog) {
        this.dialog = premiumDialog;
    }

    final PremiumDialog dialog;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.hide();
    }
}
