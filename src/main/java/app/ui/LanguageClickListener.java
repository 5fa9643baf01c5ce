/*
 * Applies the tapped language to the settings, then sends "language" to the dialog's callback when
 * one is set, then hides the dialog. The callback runs after setLanguage has already run.
 */
package app.ui;

class LanguageClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final LanguageDialog dialog;
    final String lang;

    LanguageClickListener(LanguageDialog dialog, String lang)
    {
        this.dialog = dialog;
        this.lang = lang;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        dialog.settings.setLanguage(lang);
        if (dialog.callback != null)
            dialog.callback.onAction("language");
        dialog.hide();
    }
}
