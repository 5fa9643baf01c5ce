package app.ui;

/**
 * Hands the computed column to the screen on the render thread.
 */
class ResultPostTask implements java.lang.Runnable
{
    final DelayedRollTask task;
    final int result;
    
    ResultPostTask(DelayedRollTask task, int ptr)
    {
        this.task = task;
        result = ptr;
    }
    
    @Override
    public void run()
    {
        // Skips the move if the worker that posted it was interrupted.
        if (Thread.currentThread().isInterrupted())
            return;
        task.screen.applyChoice(result);
    }
}
