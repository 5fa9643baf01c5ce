/*
 * Modal window that offers a premium purchase. The constructor records whether premium is already
 * active through isCallbackEnabled. buildContent lays out an icon and a message above a close
 * button, and adds a buy button (plus a restore label on iOS) only when premium is not active.
 * While the dialog sits on a stage and premium is inactive, refreshPrice either writes the store
 * price into the buy button or asks the platform callback to query the product, then schedules
 * itself again through RefreshRunnable.
 */
package app.ui;

import app.dialog.LabelAttacher;
import app.dialog.ModalWindow;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import java.util.ArrayList;

public class PremiumDialog extends ModalWindow {

    public String buttonStyle = "button_normal";
    MainGame host;
    /**
     * Product id used for the price lookup, the inventory query and the purchase made by
     * BuyClickListener.
     */
    String productId = "prem01";
    UiManager game;
    boolean isPremium = false;
    /**
     * Stays null until buildContent runs for a non-premium user; refreshPrice checks it before
     * setting text.
     */
    TextButton buyButton = null;

    public PremiumDialog(MainGame host) {
        super(host.settings.translate("buy_premium_title"),
                host.settings.getSkin(), "dialog");
        this.host = host;
        this.game = host.settings;
        isPremium = game.isCallbackEnabled();
    }

    @Override
    public void onShown(Stage pStage) {
        // Only non-premium users start the price refresh loop.
        if (!isPremium)
            refreshPrice();
    }

    final void refreshPrice() {
        if (host.platformCallback != null && host.platformCallback.isReady()) {
            if (buyButton != null) {
                String price = host.platformCallback.getPrice(productId);
                // A null price leaves the button's current label in place.
                if (price != null)
                    buyButton.setText(game.translate("buy_premium_button1") + " (" + price + ")");
            }
        } else {
            // prices not available yet: request them
            if (host.platformCallback != null) {
                ArrayList<String> prods = new ArrayList<String>();
                prods.add(productId);
                host.platformCallback.queryInventory(prods);
            }
        }

        // check again shortly while the dialog is shown
        if (getStage() != null) {
            addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new RefreshRunnable(this))
            ));
        }
    }


    @Override
    public void buildContent(Stage stage) {
        // Padding is 5% of the smaller stage side, doubled at the top. Example: 1280x720 gives 36
        // and a top of 72.
        float padValue = Math.min(stage.getWidth(), stage.getHeight()) * 0.05f;
        this.pad(padValue).padTop(padValue * 2);
        Skin skin = getSkin();
        Table content = new Table(skin);
        this.add(content).expand().fill();
        this.row();
        Table buttons = new Table(skin);
        this.add(buttons);

        // The icon is a square sized from uiScale, so it keeps its proportions across screens.
        float iconSize = game.uiScale * 8;
        Image imgPremium = new Image(game.getAssets().findUiRegion("icon_premium"));
        imgPremium.setScaling(Scaling.fit);
        content.add(imgPremium).size(iconSize, iconSize);
        content.row();

        String message = game.translate(
            isPremium ? "buy_premium_text2" : "buy_premium_text1");
        Label msglabel = new Label(message, skin);
        LabelAttacher.attach(msglabel, content.add(msglabel).expand().align(Align.left));
        if (!isPremium) {
            if (game.isIos) {
                Label btnRestore = new Label(game.translate("buy_premium_restore"), skin);
                btnRestore.setColor(Color.LIGHT_GRAY);
                buttons.add(btnRestore).padTop(padValue).expand().padRight(padValue / 2);
                buttons.row();
                btnRestore.addListener(new GrayClickListener(this, btnRestore));
            }

            // The spaces widen the button. refreshPrice later replaces this text without them,
            // adding the price in parentheses.
            buyButton = new TextButton("    " + game.translate("buy_premium_button1") + "    ",
                skin, buttonStyle);
            buyButton.addListener(new BuyClickListener(this));
            buttons.add(buyButton).padTop(padValue).expand().padRight(padValue / 2);
            buttons.row();
        }
        TextButton button = new TextButton(game.translate("buy_premium_button2"), skin,
            buttonStyle);
        button.addListener(new CloseClickListener(this));
        buttons.add(button).padTop(padValue).expand();
    }



}
