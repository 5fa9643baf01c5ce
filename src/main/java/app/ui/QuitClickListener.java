/*
 * Sends a tap on the quit button to the menu screen's quitGame, the same method that
 * BackKeyListener calls for the back key and Escape.
 */
package app.ui;

class QuitClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
    final MenuScreen screen;
    
    QuitClickListener(MenuScreen screen)
    {
        this.screen = screen;
    }
    
    @Override
    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y)
    {
        screen.quitGame();
    }
}
