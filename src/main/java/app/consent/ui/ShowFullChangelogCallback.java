/*
 * Reopens the changelog on the same stage with version checking off, so every section is shown and
 * closing it saves no version.
 */
package app.consent.ui;

import app.consent.AppContext;

import com.badlogic.gdx.scenes.scene2d.Stage;

final class ShowFullChangelogCallback implements ChangelogDialog.ChangelogCallback {
	final AppContext context;
	final Stage stage;

	ShowFullChangelogCallback(AppContext context, Stage stage) {
		this.context = context;
		this.stage = stage;
	}

	@Override
	public void onAction() {
		ChangelogDialog.showChangelog(false, context, stage);
	}
}
