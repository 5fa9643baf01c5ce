package app.ui;

/**
 * Stops the worker, then opens SCREEN_PUZZLE_PAGES with this screen as the back target.
 */
class NavigateToPuzzlesListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;

    NavigateToPuzzlesListener(MenuScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        screen.stopWorker();
        // The menu's screenId becomes the back target, so Back returns to the menu.
        screen.game.showScreen(MainGame.SCREEN_PUZZLE_PAGES, screen.screenId);
    }
}
