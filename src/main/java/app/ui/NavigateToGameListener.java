/*
 * Calls the menu's stopWorker first, then opens the game screen with the menu's screenId as the
 * saved previous screen.
 */
package app.ui;

class NavigateToGameListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;

    NavigateToGameListener(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        screen.stopWorker();
        screen.game.showScreen(MainGame.SCREEN_GAME, screen.screenId);
    }
}
