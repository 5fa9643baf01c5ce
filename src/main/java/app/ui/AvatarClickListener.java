/*
 * Handles a tap on one avatar button. It stores the avatar id for the dialog's player slot in the
 * save data, sends "avatarName" to the dialog's callback when one is set, and then hides the
 * dialog.
 */
package app.ui;

class AvatarClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final AvatarDialog dialog;
    final String avatarId;
    
    AvatarClickListener(AvatarDialog dialog, String avatarId)
    {
        this.dialog = dialog;
        this.avatarId = avatarId;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        // The second argument is the player slot held by the dialog, not an avatar index.
        dialog.settings.getSaveData().setPlayerAvatar(avatarId, dialog.selectedAvatar);
        if (dialog.callback != null)
            dialog.callback.onAction("avatarName");
        dialog.hide();
    }
}
