/*
 * Shows every avatar in AvatarCatalog as a square image button in a scrolling grid, with a close
 * button below it. The player slot given to the constructor stays in selectedAvatar. Each
 * AvatarClickListener reads that slot, saves the tapped avatar for it, and hides the window.
 * AvatarDialogCloseListener only hides the window. All sizes are scaled from the UiManager's
 * gridSize.
 */
package app.ui;

import app.core.AvatarCatalog;
import app.dialog.ActionCallback;
import app.dialog.ModalWindow;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AvatarDialog extends ModalWindow
{
    /**
     * May be null; the click listener checks it before use.
     */
    ActionCallback callback;
    UiManager settings;
    /**
     * Holds the player slot passed to the constructor, not a position in the avatar list.
     */
    int selectedAvatar;
    
    public AvatarDialog(UiManager settings, ActionCallback callback, int playerSlot)
    {
        super(settings.translate("window_avatar_title"), settings.getSkin(), "dialog");
        this.settings = settings;
        this.callback = callback;
        selectedAvatar = playerSlot;
    }

    @Override
    public void buildContent(Stage stage)
    {
        pad((int) settings.gridSize);
        padTop((int) (settings.gridSize * 3));
        Skin skin = getSkin();
        // The window has two rows: the scroll area expands and fills the first row, and the close
        // button sits at its own size in the second.
        Table scrollTable = new Table(skin);
        add(scrollTable).expand().fill();
        row();
        Table table = new Table(skin);
        add(table);
        Table grid = new Table(skin);
        // Wider-than-tall screens get six columns; square and portrait screens get four.
        int maxCols = Gdx.graphics.getWidth() > Gdx.graphics.getHeight() ? 6 : 4;
        // Buttons are square. For example, gridSize 12.3 gives 61.5, which Math.round turns into
        // 62, and h repeats that value.
        float w = Math.round(settings.gridSize * 5), h = Math.round(w);
        for (int i = 0; i < AvatarCatalog.avatarNames.length; i++)
        {
            // A new row opens at each multiple of maxCols. With four columns, indices 0, 4 and 8
            // start rows, and the last row may be short.
            if ((i % maxCols) == 0)
                grid.row().colspan(maxCols);
            String avatarId = AvatarCatalog.avatarNames[i];
            TextureRegion region = settings.getAssets().getAvatarRegion(avatarId);
            ImageButton btn = new ImageButton(new TextureRegionDrawable(region));
            btn.pad((int) (settings.gridSize / 2));
            btn.addListener(new AvatarClickListener(this, avatarId));
            grid.add(btn).size((int) w, (int) h);
            // Lets the avatar image fill the button inside its half-gridSize padding.
            btn.getImageCell().expand().fill();
        }
        ScrollPane scrollpane = new ScrollPane(grid, skin);
        scrollTable.add(scrollpane);
        Actor btn = new TextButton(settings.translate("but_label_close"), skin, "button_normal");
        btn.addListener(new AvatarDialogCloseListener(this));
        // Sized at 1.5 times the button's preferred width and 1.3 times its height, with one
        // gridSize of space above it.
        table.add(btn).size(btn.getWidth() * 1.5f, btn.getHeight() * 1.3f).padTop(settings.gridSize);
    }
}
