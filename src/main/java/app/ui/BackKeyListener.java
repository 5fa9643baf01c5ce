/*
 * Treats release of the back key or Escape as a request to quit through the screen's quitGame.
 * Other keys return false, so the event stays unhandled.
 */
package app.ui;

class BackKeyListener extends com.badlogic.gdx.scenes.scene2d.InputListener
{
    final BaseScreen screen;

    BackKeyListener(BaseScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean keyUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, int keycode)
    {
        if (event.getKeyCode() != com.badlogic.gdx.Input.Keys.BACK && event.getKeyCode() != com.badlogic.gdx.Input.Keys.ESCAPE)
            return false;
        screen.quitGame();
        return true;
    }
}
