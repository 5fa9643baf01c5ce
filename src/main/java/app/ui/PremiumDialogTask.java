/*
 * Shows a message dialog with the translated buy_premium_title and buy_premium_bought texts and a
 * close label on the given screen's stage. It is given an OwnerCallback built around this task.
 */
package app.ui;

class PremiumDialogTask implements java.lang.Runnable
{
    final MainGame game;
    final BaseScreen screen;
    
    PremiumDialogTask(MainGame game, BaseScreen screen)
    {
        this.game = game;
        this.screen = screen;
    }
    
    @Override
    public void run()
    {
        new app.dialog.MessageDialog(game.settings.getSkin(), game.settings.translate("buy_premium_title"), game.settings.translate("buy_premium_bought"), game.settings.translate("but_label_close"), new OwnerCallback(this)).show(screen.getStage());
    }
}
