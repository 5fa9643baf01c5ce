package app.ui;

import com.badlogic.gdx.Gdx;

import java.util.Random;

// The time-delayed computer move fake-ness
class TimedTask implements Runnable {
	final GameScreen owner;
	final Random random;
	final Board board;
	final int side;
	final int aiLevel;

	TimedTask (GameScreen owner, Random random,
	Board board,
	int side, int aiLevel)
	{
		this.owner = owner;
		this.random = random;
		this.board = board;
		this.side = side;
		this.aiLevel = aiLevel;
	}

	@Override
	public void run () {
		long startTime = System.currentTimeMillis();
		// Runs off the main thread, so the move is computed before any delay.
		int column = AiLogic.chooseMove(random, board, side, aiLevel);

		// We could be woken by an interrupt?
		if (Thread.currentThread().isInterrupted()) {
			return;
		}

		// OK, did we really need to wait half-a-second?
		long elapsed = System.currentTimeMillis() - startTime;
		// The delay only applies when the computation was fast. A slow search posts its result at
		// once.
		if (elapsed / 1000f < 0.5f) {
			// delay for between 1/2 and 0.7 of a second
			final int totalDelay = (int)( (0.5f + random.nextFloat()*0.2f) * 1000);

			try {
				// Sleeps only the remainder, so the total is the target, not the target plus the
				// computation time.
				Thread.sleep(totalDelay - elapsed);
			}
			catch (Exception err) {
				// just give up
				return;
			}
		}

		// hand the result back to the main thread
		Gdx.app.postRunnable(new ResultPoster(this, column));
	}
}
