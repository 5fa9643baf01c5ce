/*
 * Carries the column chosen by DelayedRollTask to the menu screen's applyChoice, and skips it if
 * the running thread has been interrupted.
 */
package app.ui;

class ResultPostTask implements java.lang.Runnable
{
    final DelayedRollTask task;
    final int result;
    
    ResultPostTask(DelayedRollTask task, int result)
    {
        this.task = task;
        this.result = result;
    }
    
    @Override
    public void run()
    {
        if (Thread.currentThread().isInterrupted())
            return;
        task.screen.applyChoice(result);
    }
}
