/*
 * Hides the player-selection dialog when close is tapped. The callback is not called and no level
 * is reported as chosen.
 */
package app.ui;

class CloseDialogListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final PlayerSelectDialog dialog;
    
    CloseDialogListener(PlayerSelectDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.hide();
    }
}
