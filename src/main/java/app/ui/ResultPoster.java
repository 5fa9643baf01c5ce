package app.ui;

// Hands the computed result back to the screen on the main thread
class ResultPoster implements Runnable {
	final TimedTask task;
	final int result;

	ResultPoster (TimedTask task, int result) {
		this.task = task;
		this.result = result;
	}

	public void run () {
		// Skips delivery if this thread is interrupted when the posted runnable runs.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}

		task.owner.applyMove(result);
	}
}
