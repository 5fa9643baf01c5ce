/*
 * Shows a message and one button in a modal window. The constructor stores the texts and the
 * listener, and buildContent lays them out once the stage is known.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** A message with one button; the listener hears the button before the dialog hides. */
public class MessageDialog extends ModalWindow {
    public static interface Listener {
        public void onAction();
    }

    final String message;
    final String buttonText;
    /**
     * May be null; MessageClickListener then only hides the dialog.
     */
    final Listener listener;

    public MessageDialog(Skin skin, String title, String message, String buttonText,
                         Listener listener) {
        super(title, skin, "dialog");
        this.message = message;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    public void buildContent(Stage stage) {
        float stageWidth = stage.getWidth();
        float stageHeight = stage.getHeight();
        // As in ConfirmDialog, a 720 by 1280 stage gives padding 36 and a content width of
        // round(720 * 0.85) = 612; a landscape stage uses 0.65.
        float padding = Math.min(stageWidth, stageHeight) * 0.05f;
        pad(padding);
        padTop(padding * 2);
        Skin skin = getSkin();
        float contentWidth = Math.round(stageWidth * (stageWidth > stageHeight ? 0.65f : 0.85f));

        Label label = new Label(message, skin);
        label.setWrap(true);
        add(label).pad(padding / 4).width(contentWidth);
        row();

        TextButton button = new TextButton(buttonText, skin, "button_big");
        button.addListener(new MessageClickListener(this));
        // The single button spans the full content width under the wrapped message and is a tenth
        // taller than its preferred height.
        add(button).size(contentWidth, button.getHeight() * 1.1f).padTop(padding / 4);
    }
}
