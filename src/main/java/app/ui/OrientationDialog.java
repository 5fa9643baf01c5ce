/*
 * Modal window where the user picks a screen orientation from three image buttons taken from the
 * UI controls atlas. buildContent stacks a content table, holding a scroll pane of the buttons,
 * above a button table holding the close button. Each image button gets an
 * OrientationClickListener with its index, and the close button gets an
 * OrientationDialogCloseListener.
 */
package app.ui;

import app.dialog.ActionCallback;
import app.dialog.ModalWindow;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Select Orientation
 */

public class OrientationDialog extends ModalWindow {

    UiManager context;
    ActionCallback callback;

    public OrientationDialog(UiManager context, ActionCallback callback) {
        super(context.translate("window_orientation_title"), context.getSkin(), "dialog");
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void buildContent(Stage stage) {
        // Padding scales with gridSize, with three grid units above the content.
        pad(context.gridSize);
        padTop(context.gridSize * 3);

        Skin skin = getSkin();

        Table contentTable = new Table(skin);
        add(contentTable).expand().fill();
        row();

        Table buttonTable = new Table(skin);
        add(buttonTable);

        Table listTable = new Table(skin);
        // Six grid units, rounded to a whole number: gridSize 10.3 gives 61.8, then 62.
        float buttonSize = Math.round(context.gridSize * 6);
        for (int i=0;i<3;i++) {
            // A new row before each button stacks the three buttons vertically, one per row.
            listTable.row().colspan(3);
            // Region names run from orientation0 to orientation2; the same index i goes to the
            // click listener.
            String name = "orientation" + i;

            TextureAtlas.AtlasRegion region = context.getAssets().uiControlsAtlas.findRegion(name);

            ImageButton button = new ImageButton(new TextureRegionDrawable(region));
            button.pad(context.gridSize);

            button.addListener(new OrientationClickListener(this, i));

            listTable.add(button).size(buttonSize,buttonSize);
        }

        // Add to content table
        contentTable.add(new ScrollPane(listTable, skin));

        // Close button
        Actor closeButton = new TextButton(context.translate("but_label_close"), skin, "button_big");
        closeButton.addListener(new OrientationDialogCloseListener(this));
        // The close button is sized from its preferred size, 1.5 times wider and 1.3 times taller:
        // 100 by 40 becomes 150 by 52.
        float w = closeButton.getWidth();
        float h = closeButton.getHeight();
        buttonTable.add(closeButton).size(w * 1.5f, h * 1.3f).padTop(context.gridSize);
    }
}
