/*
 * Passes its fixed row index, which matches the position in SetPlayersScreen.levelOptions, to the
 * dialog's callback when one is set, then hides the dialog.
 */
package app.ui;

class PlayerSlotListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final PlayerSelectDialog dialog;
    final int i;
    
    PlayerSlotListener(PlayerSelectDialog dialog, int i)
    {
        this.dialog = dialog;
        this.i = i;
    }
    
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        if (dialog.callback != null)
            dialog.callback.onSelect(i);
        dialog.hide();
    }
}
