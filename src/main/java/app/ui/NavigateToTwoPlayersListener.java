package app.ui;

/**
 * Stops the worker, then opens the SCREEN_TWO_PLAYERS screen with this screen as the back target.
 */
class NavigateToTwoPlayersListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;

    NavigateToTwoPlayersListener(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        screen.stopWorker();
        // The menu's screenId becomes the back target, so Back returns to the menu.
        screen.game.showScreen(MainGame.SCREEN_TWO_PLAYERS, screen.screenId);
    }
}
