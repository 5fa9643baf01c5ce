/*
 * Lets the player pick one of SetPlayersScreen.levelOptions. The constructor turns each option
 * into a label, and buildContent shows one row per option with an avatar, the label, and a tick or
 * circle. Grey dividers separate the rows in a vertically scrolling pane above a close button.
 * PlayerSlotListener reports the tapped row index and hides the window; CloseDialogListener only
 * hides it. The divider texture is made in buildContent and freed in remove.
 */
package app.ui;

import app.dialog.IconTextRow;
import app.dialog.ModalWindow;

public class PlayerSelectDialog extends ModalWindow
{
    /**
     * Same length and order as SetPlayersScreen.levelOptions, so row i stands for levelOptions[i].
     */
    String[]			playerNames;
    /**
     * The row shown ticked. A value outside the label range leaves every row with a circle.
     */
    int					selectedIndex;
    /**
     * May be null; PlayerSlotListener checks it before use.
     */
    SelectionCallback	callback;
    UiManager settings;
    /** The grey of the dividers; disposed when the dialog is removed. */
    com.badlogic.gdx.graphics.Texture divider;
    
    public PlayerSelectDialog(UiManager settings, SelectionCallback callback, int selected)
    {
        super(settings.translate("setplayers_playeria"), settings.getSkin(), "dialog");
        this.settings = settings;
        this.callback = callback;
        selectedIndex = selected;
        // The labels are built once here, in the constructor, not when the content is built.
        playerNames = new String[SetPlayersScreen.levelOptions.length];
        for (int i = 0; i < playerNames.length; i++)
            playerNames[i] = AiLogic.levelLabel(SetPlayersScreen.levelOptions[i], settings);
    }
    
    @Override
    public void buildContent(com.badlogic.gdx.scenes.scene2d.Stage stage)
    {
        // A 1x1 grey pixmap becomes the divider texture. The pixmap can be disposed at once
        // because the Texture already holds its pixels.
        com.badlogic.gdx.graphics.Pixmap pixmap = new com.badlogic.gdx.graphics.Pixmap(1, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
        pixmap.setColor(com.badlogic.gdx.graphics.Color.GRAY);
        pixmap.fill();
        divider = new com.badlogic.gdx.graphics.Texture(pixmap);
        pixmap.dispose();
        pad(settings.gridSize);
        padTop(settings.gridSize * 3);
        com.badlogic.gdx.scenes.scene2d.ui.Skin skin = getSkin();
        com.badlogic.gdx.scenes.scene2d.ui.Table content = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin), buttons = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
        add(content).expand().fill();
        row();
        add(buttons);
        com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
        // Rows are uiScale*29 wide and iconSize*2.4 tall, both rounded. For example, iconSize 20
        // gives rowHeight 48, and then 45.6 and 36 for the last two addIconRow arguments.
        float colWidth = Math.round(settings.uiScale * 29), rowHeight = Math.round(settings.iconSize * 2.4f);
        com.badlogic.gdx.graphics.g2d.TextureRegion circleRegion = settings.getAssets().findUiRegion("grey_circle"), tickRegion = settings.getAssets().findUiRegion("blue_boxTick");
        for (int i = 0; i < playerNames.length; i++)
        {
            // Region names count from 1, so row 0 uses "avataria1" and row 2 uses "avataria3".
            com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion img = settings.getAssets().avatarAtlas.findRegion("avataria" + (i + 1));
            IconTextRow btn = new IconTextRow(skin);
            btn.pad(settings.gridSize);
            String text = playerNames[i];
            btn.addIconRow(colWidth, rowHeight, img, text, i == selectedIndex ? tickRegion : circleRegion, null, rowHeight * .95f, rowHeight * .75f);
            btn.addListener(new PlayerSlotListener(this, i));
            // Each level adds two table rows, a divider and then the level row, so a divider sits
            // above every level.
            table.row();
            // Every divider shows the one texture made from the pixmap.
            table.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(divider)).size(colWidth, Math.max(1, rowHeight / 100f)).pad(settings.gridSize / 4);
            table.row();
            table.add(btn).size(colWidth, rowHeight).padLeft(settings.gridSize / 4).padRight(settings.gridSize / 4);
        }
        // A closing divider goes under the last row, so n levels give n+1 dividers. Height is
        // rowHeight/100 with a floor of one: 48 gives 0.48, so 1 is used.
        table.row();
        table.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(divider)).size(colWidth, Math.max(1, rowHeight / 100f)).pad(settings.gridSize / 4);
        com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollpane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(table, skin, "scrollpane_transparent");
        // Horizontal scrolling is off and vertical scrolling is on, so the list moves only up and
        // down.
        scrollpane.setScrollingDisabled(true, false);
        content.add(scrollpane);
        com.badlogic.gdx.scenes.scene2d.ui.Button btn = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(settings.translate("but_label_close"), skin, "button_normal");
        btn.addListener(new CloseDialogListener(this));
        buttons.add(btn).size(btn.getWidth() * 1.5f, btn.getHeight() * 1.3f).padTop(settings.gridSize);
    }
    
    @Override
    public boolean remove()
    {
        // Frees the one texture that every divider image draws. The null check covers a dialog
        // removed before buildContent ran.
        if (divider != null) divider.dispose();
        return super.remove();
    }
    
    /**
     * Receives the zero-based row index, which is also the position in
     * SetPlayersScreen.levelOptions.
     */
    public interface SelectionCallback
    {
        void onSelect(int i);
    }
}
