/*
 * Picks the computer's column with AiLogic on a copy of the board, so the live board is not
 * touched. It then sleeps 500 to 1999 ms. Finally it posts a ResultPostTask, so applyChoice runs
 * on the render thread.
 */
package app.ui;

class DelayedRollTask implements java.lang.Runnable
{
    final MenuScreen screen;
    
    DelayedRollTask(MenuScreen screen)
    {
        this.screen = screen;
    }
    
    @Override
    public void run()
    {
        java.util.Random random = screen.getContext().getRandom();
        Board clone = new Board(screen.model.state.board);
        int column = AiLogic.chooseMove(random, clone, screen.model.state.turn, screen.model.getCurrentPlayerId());
        // An interrupt, or any exception during the sleep, drops the move without posting
        // anything.
        if (Thread.currentThread().isInterrupted())
            return;
        try
        {
            Thread.sleep(random.nextInt(1500) + 500);
        }
        catch (java.lang.Exception e)
        {
            return;
        }
        com.badlogic.gdx.Gdx.app.postRunnable(new ResultPostTask(this, column));
    }
}
