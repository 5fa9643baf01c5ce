/*
 * One listener serves every button on the two-player setup screen and branches on the clicked
 * actor's name. Name buttons request text input and avatar buttons open an avatar picker. The wins
 * and who-starts buttons open a ChoiceDialog with the saved value preselected, and continue or
 * play switch to the game screen.
 */
package app.ui;

import app.dialog.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayerSetupClickListener extends ClickListener {
    final SetupScreen screen;
    final UiManager game;
    final ActionCallback nextScreen;

    PlayerSetupClickListener(SetupScreen screen, UiManager game, ActionCallback nextScreen) {
        this.screen = screen;
        this.game = game;
        this.nextScreen = nextScreen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // getListenerActor is the button this listener is attached to, not the child that was hit,
        // so the names given in SetupScreen.buildSetupTable decide the branch; each such button
        // must have a name.
        final String actorName = event.getListenerActor().getName();

        if (actorName.equals("name1") || actorName.equals("name2")) {
            // The index goes to PlayerNameInputListener so the entered text is stored for that
            // player, and the saved name is offered as the default.
            int playerIdx = actorName.equals("name1") ? 1 : 2;

            PlayerNameInputListener listener = new PlayerNameInputListener(this, playerIdx);
            String defaultValue = playerIdx == 1 ? this.game
                    .getSaveData().playerName1 : this.game
                    .getSaveData().playerName2;
            this.game.requestTextInput(listener, this.game
                    .translate("window_name_title"), defaultValue, "");
        } else {
            if (!actorName.equals("avatar1") && !actorName.equals("avatar2")) {

                if (actorName.equals("numwins")) {
                    String[] labels = new String[this.screen.numWinsOptions.length];
                    // selected stays -1 when the saved value matches no option. For example, a
                    // saved numWins of 5 against options 1, 2, 3, 5, 10 gives index 3.
                    int selected = -1;
                    for (int j = 0; j < labels.length; j++) {
                        labels[j] = this.screen
                                .numWinsText(this.screen.numWinsOptions[j]);
                        if (this.screen.numWinsOptions[j] == this.game
                                .getSaveData().numWins) {
                            selected = j;
                        }
                    }
                    new ChoiceDialog(this.screen.game.settings,
                            new NumWinsListener(this),
                            this.game.translate("setplayers_numwins"),
                            labels, selected)
                            .show(this.screen.getStage());

                } else if (actorName.equals("whostarts")) {
                    String[] labels = new String[this.screen.whoStartsOptions.length];
                    int selected = -1;
                    for (int j = 0; j < labels.length; j++) {
                        labels[j] = this.screen
                                .whoStartsText(this.screen.whoStartsOptions[j]);
                        if (this.screen.whoStartsOptions[j] == this.game
                                .getSaveData().whoStarts) {
                            selected = j;
                        }
                    }
                    new ChoiceDialog(this.screen.game.settings,
                            new WhoStartsListener(this),
                            this.game.translate("setplayers_whostarts"),
                            labels, selected).show(this.screen.getStage());
                } else {
                    // Continue records its mode in the lastcode preference and flushes before
                    // switching, while play clears any saved two-player game first. Both pass this
                    // screen's id to showScreen.
                    if (actorName.equals("continue")) {
                        this.screen.game
                                .settings
                                .getPreferences()
                                .putString("lastcode",
                                        "game_mode2pl").flush();
                        this.screen.game.showScreen(MainGame.SCREEN_GAME,
                                this.screen.screenId);
                    } else if (actorName.equals("play")) {
                        GameScreen.clearTwoPlayerMode(this.game);
                        this.screen.game.showScreen(
                                MainGame.SCREEN_GAME,
                                this.screen.screenId);
                    }

                }

            } else {
                // The nextScreen callback goes to the avatar dialog; SetupScreen supplies one that
                // rebuilds its stage.
                final int playerIdx = actorName.equals("avatar1") ? 1 : 2;
                final AvatarDialog avatarDialog = new AvatarDialog(this.game, this.nextScreen, playerIdx);
                avatarDialog.show(this.screen.stage);
            }
        }
    }
}
