/*
 * Hides the language dialog without calling setLanguage or the callback, so the current language
 * stays as it was.
 */
package app.ui;

class LanguageDialogCloseListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final LanguageDialog dialog;
    
    LanguageDialogCloseListener(LanguageDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.hide();
    }
}
