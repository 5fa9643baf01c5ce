/*
 * Hides the orientation dialog without calling setOrientation or the callback, so the orientation
 * stays as it was.
 */
package app.ui;

class OrientationDialogCloseListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final OrientationDialog dialog;
    
    OrientationDialogCloseListener(OrientationDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.hide();
    }
}
