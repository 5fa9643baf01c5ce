package app.ui;

/**
 * Passes the orientation index to setOrientation, notifies the callback, then closes the dialog.
 */
class OrientationClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final OrientationDialog dialog;
    final int orientationIndex;

    OrientationClickListener(OrientationDialog dialog, int index)
    {
        this.dialog = dialog;
        orientationIndex = index;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.context.setOrientation(orientationIndex);
        if (dialog.callback != null)
            dialog.callback.onAction("orientation");
        dialog.hide();
    }
}
