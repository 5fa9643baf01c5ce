package app.ui;

import app.dialog.ActionCallback;

/**
 * Rebuilds the owner screen's stage when an action is reported.
 */
class StageRebuildCallback implements ActionCallback
{
	/**
	 * Rebuilds the stage of the screen passed in, whatever the action id is.
	 */
	final SetupScreen owner;

	StageRebuildCallback(final SetupScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAction(final String actionId)
	{
		owner.rebuildStage();
	}
}
