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
		// Skips delivery once the screen is no longer shown or the computer is no longer to move (a
		// rebuild restarted the search, or the game went on).
		GameScreen owner = task.owner;
		if (owner.game.getScreen() != owner || owner.gameState.isHumanTurn()
				|| owner.gameState.state.getStatus() != 0) {
			return;
		}

		owner.applyMove(result);
	}
}
