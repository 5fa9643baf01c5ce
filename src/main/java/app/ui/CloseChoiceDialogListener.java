/*
 * Hides the choice dialog without calling its callback, so tapping close reports no option and
 * leaves the choice as it was.
 */
package app.ui;

class CloseChoiceDialogListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ChoiceDialog dialog;
    
    CloseChoiceDialogListener(ChoiceDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.hide();
    }
}
