/*
 * Asks a yes-or-no question in a modal window. The constructor only stores the texts and the
 * callback, and buildContent lays them out once the stage is known. The yes button reports to the
 * callback through ConfirmClickListener, which then hides the dialog; the no button gets a
 * CloseClickListener.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** A question with a yes and a no button; the callback hears which one was pressed. */
public class ConfirmDialog extends ModalWindow {
    public static interface Callback {
        public void onConfirm();

        public void onClose();
    }

    final String message;
    final String yesText;
    final String noText;
    /**
     * Read by ConfirmClickListener when yes is clicked; if it is null, the dialog only hides.
     */
    final Callback listener;

    public ConfirmDialog(Skin skin, String title, String message, String yesText, String noText,
                         Callback listener) {
        super(title, skin, "dialog");
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
        this.listener = listener;
    }

    @Override
    public void buildContent(Stage stage) {
        float stageWidth = stage.getWidth();
        float stageHeight = stage.getHeight();
        // Sizes scale with the stage: on a 720 by 1280 stage the padding is 36, the top padding
        // 72, and the content 0.85 of 720, rounded to 612.
        float padding = Math.min(stageWidth, stageHeight) * 0.05f;
        pad(padding);
        padTop(padding * 2);
        Skin skin = getSkin();
        float contentWidth = Math.round(stageWidth * (stageWidth > stageHeight ? 0.65f : 0.85f));

        Label label = new Label(message, skin);
        label.setWrap(true);
        add(label).pad(padding / 4).width(contentWidth);
        row();

        Table buttonTable = new Table(skin);
        TextButton yes = new TextButton(yesText, skin, "button_normal");
        yes.addListener(new ConfirmClickListener(this));
        TextButton no = new TextButton(noText, skin, "button_normal");
        no.addListener(new CloseClickListener(this));
        // The two buttons and the gap between them fill the content width: (612 - 36) / 2 gives
        // 288 each, and 18 on each inner side makes 612.
        float buttonWidth = (contentWidth - padding) / 2;
        buttonTable.add(yes).size(buttonWidth, yes.getHeight() * 1.1f).padRight(padding / 2);
        buttonTable.add(no).size(buttonWidth, no.getHeight() * 1.1f).padLeft(padding / 2);
        add(buttonTable).padTop(padding / 4);
    }
}
