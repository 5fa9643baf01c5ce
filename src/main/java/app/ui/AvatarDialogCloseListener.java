/*
 * Hides the avatar dialog without saving or calling the callback, so the player's avatar stays
 * unchanged.
 */
package app.ui;

class AvatarDialogCloseListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final AvatarDialog dialog;
    
    AvatarDialogCloseListener(AvatarDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.hide();
    }
}
