/*
 * Calls the menu's stopWorker first, then opens SetPlayersScreen through SCREEN_ONE_PLAYER with
 * the menu's screenId as the saved previous screen.
 */
package app.ui;

class NavigateToOnePlayerListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;

    NavigateToOnePlayerListener(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        screen.stopWorker();
        screen.game.showScreen(MainGame.SCREEN_ONE_PLAYER, screen.screenId);
    }
}
