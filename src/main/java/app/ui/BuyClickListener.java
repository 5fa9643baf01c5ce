/*
 * Click handler for the premium dialog's buy button. It asks the host's platform callback to buy
 * the dialog's productId, and does nothing when no callback is set.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyClickListener extends ClickListener {

    BuyClickListener(PremiumDialog premiumDialog) {
        this.dialog = premiumDialog;
    }

    final PremiumDialog dialog;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (dialog.host.platformCallback != null)
            dialog.host.platformCallback.purchase(dialog.productId);
    }
}
