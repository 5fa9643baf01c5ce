/*
 * Passes its fixed option index, the row's position in the options array, to the choice dialog's
 * callback when one is set, then hides the dialog.
 */
package app.ui;

class ChoiceOptionListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final ChoiceDialog dialog;
    final int i;

    ChoiceOptionListener(ChoiceDialog dialog, int i)
    {
        this.dialog = dialog;
        this.i = i;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        if (dialog.callback != null)
            dialog.callback.onChoice(i);
        dialog.hide();
    }
}
