/*
 * Shows a modal list of text options, one per row, in a vertically scrolling pane above a close
 * button. The option at selectedIndex gets a tick and every other option gets a grey circle. Thin
 * grey dividers separate the rows. Tapping a row goes through ChoiceOptionListener, which passes
 * the row index to the ChoiceCallback and hides the window. The divider texture is made in
 * buildContent and freed in remove.
 */
package app.ui;

import app.dialog.LabelImageRow;
import app.dialog.ModalWindow;

public class ChoiceDialog extends ModalWindow
{
    String[]		options;
    /**
     * The option shown ticked. A value outside 0 to options.length-1 leaves every option with a
     * circle.
     */
    int				selectedIndex;
    /**
     * May be null; ChoiceOptionListener checks it before use.
     */
    ChoiceCallback	callback;
    UiManager settings;
    /** The grey of the dividers; disposed when the dialog is removed. */
    com.badlogic.gdx.graphics.Texture divider;
    
    public ChoiceDialog(UiManager settings, ChoiceCallback callback, String title, String[] list, int selected)
    {
        super(title, settings.getSkin(), "dialog");
        this.settings = settings;
        this.callback = callback;
        options = list;
        selectedIndex = selected;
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
        // content expands and fills the first window row and holds the scroll pane; buttons holds
        // the close button in the second row.
        com.badlogic.gdx.scenes.scene2d.ui.Table content = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin), buttons = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
        add(content).expand().fill();
        row();
        add(buttons);
        com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
        // Rows are uiScale*25 wide and iconSize*2.2 tall, both rounded. For example, iconSize 20
        // gives h 44, and 33 as the last populate argument.
        float w = Math.round(settings.uiScale * 25), h = Math.round(settings.iconSize * 2.2f);
        com.badlogic.gdx.graphics.g2d.TextureRegion circleRegion = settings.getAssets().findUiRegion("grey_circle"), tickRegion = settings.getAssets().findUiRegion("blue_boxTick");
        for (int i = 0; i < options.length; i++)
        {
            String s = options[i];
            LabelImageRow btn = new LabelImageRow(skin);
            btn.pad(settings.gridSize);
            btn.populate(w, h, s, i == selectedIndex ? tickRegion : circleRegion, null, h * .75f);
            btn.addListener(new ChoiceOptionListener(this, i));
            // Each option adds two table rows, a divider and then the option, so a divider sits
            // above every option.
            table.row();
            // Every divider shows the one texture made from the pixmap.
            table.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(divider)).size(w, Math.max(1, h / 100f)).pad(settings.gridSize / 4);
            table.row();
            table.add(btn).size(w, h).padLeft(settings.gridSize / 4).padRight(settings.gridSize / 4);
        }
        // A closing divider goes under the last option, so n options give n+1 dividers. Divider
        // height is h/100 with a floor of one: h 44 gives 0.44, so 1 is used.
        table.row();
        table.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(divider)).size(w, Math.max(1, h / 100f)).pad(settings.gridSize / 4);
        com.badlogic.gdx.scenes.scene2d.ui.ScrollPane scrollpane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(table, skin, "scrollpane_transparent");
        // Horizontal scrolling is off and vertical scrolling is on, so a long list moves only up
        // and down.
        scrollpane.setScrollingDisabled(true, false);
        content.add(scrollpane);
        com.badlogic.gdx.scenes.scene2d.ui.Button btn = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(settings.translate("but_label_close"), skin, "button_normal");
        btn.addListener(new CloseChoiceDialogListener(this));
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
     * Receives the zero-based index of the tapped option in the options array.
     */
    public interface ChoiceCallback
    {
        public void onChoice(int i);
    }
}
