/*
 * Shows every region of the language atlas as a square image button, two per row, in a scrolling
 * grid with a close button below. Each region's name becomes the language value given to
 * LanguageClickListener, which applies it and hides the window. LanguageDialogCloseListener only
 * hides the window.
 */
package app.ui;

import app.dialog.ActionCallback;
import app.dialog.ModalWindow;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class LanguageDialog extends ModalWindow
{
    /**
     * May be null; LanguageClickListener checks it before use.
     */
    ActionCallback callback;
    UiManager settings;
    
    public LanguageDialog(UiManager settings, ActionCallback callback)
    {
        super(settings.translate("window_language_title"), settings.getSkin(), "dialog");
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void buildContent(Stage stage)
    {
        // Both the window and its top padding scale with gridSize; the top gets three times the
        // side padding.
        pad(settings.gridSize);
        padTop(settings.gridSize * 3);
        Skin skin = getSkin();
        Table scrollTable = new Table(skin);
        add(scrollTable).expand().fill();
        row();
        Table table = new Table(skin);
        add(table);
        Table grid = new Table(skin);
        // Buttons are square at gridSize*6, rounded. For example, gridSize 10 gives 60 by 60.
        float w = Math.round(settings.gridSize * 6);
        com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion> regions = settings.getAssets().langAtlas.getRegions();
        for (int i = 0; i < regions.size; i++)
        {
            // Even indices start a new row, so regions 0 and 1 share the first row. An odd count
            // leaves one button alone in the last row.
            if ((i % 2) == 0)
                grid.row().colspan(2);
            // Atlas region names serve as the language values, so the atlas contents decide which
            // languages appear and in what order.
            String lang = regions.get(i).name;
            com.badlogic.gdx.graphics.g2d.TextureRegion region = settings.getAssets().findLangRegion(lang);
            ImageButton btn = new ImageButton(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(region));
            btn.pad(settings.gridSize);
            btn.addListener(new LanguageClickListener(this, lang));
            grid.add(btn).size(w, w);
        }
        ScrollPane scrollpane = new ScrollPane(grid, skin);
        scrollTable.add(scrollpane);
        // Sized at 1.5 times the button's preferred width and 1.3 times its height, with one
        // gridSize of space above it.
        Actor btn = new TextButton(settings.translate("but_label_close"), skin, "button_big");
        btn.addListener(new LanguageDialogCloseListener(this));
        table.add(btn).size(btn.getWidth() * 1.5f, btn.getHeight() * 1.3f).padTop(settings.gridSize);
    }
}
