package app.ui;

/**
 * Stops the worker, then opens SCREEN_MODE_ONE with this screen as the back target.
 */
class NavigateToModeOneListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;

    NavigateToModeOneListener(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        screen.stopWorker();
        screen.game.showScreen(MainGame.SCREEN_MODE_ONE, screen.screenId);
    }
}
