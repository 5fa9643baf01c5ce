/*
 * Abstract base for the app's libGDX screens: it stores the owning game, the screen's own id and
 * the id to go back to, and leaves the Screen lifecycle hooks empty for subclasses. It also
 * gathers the actions that menus, dialogs and listeners call. Subclasses supply the stage through
 * getStage and rebuildStage, and most dialog methods show their dialog on that stage. The theme
 * and board-set methods change saved data before calling rebuildStage, so the new stage picks up
 * the change. quitGame pauses first and leaves it to QuitConfirmListener to resume or exit.
 */
package app.ui;

import app.consent.ConsentManager;
import app.consent.ui.ChangelogDialog;
import app.dialog.ConfirmDialog;
import app.dialog.Toast;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class BaseScreen implements Screen {
    /**
     * Built by showToast on its first call and reused by every later call.
     */
    protected Toast.ToastStyle toastStyle = null;
    /**
     * Holds the most recent toast; each showToast call replaces it.
     */
    protected Toast toast = null;

    public final MainGame game;
    public final int screenId;
    /**
     * Zero marks a top-level screen, where quitGame asks for confirmation instead of going back.
     */
    public final int backScreenId;

    public BaseScreen(MainGame game, int screenId, int backScreenId) {
        this.game = game;
        this.screenId = screenId;
        this.backScreenId = backScreenId;
    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Shows on the stage passed in rather than on getStage, so the caller chooses where the dialog
     * appears.
     */
    public void showOverlay(Stage stage) {
        OptionsDialog dialog = new OptionsDialog(this);
        dialog.show(stage);
    }

    public void attachInputListener(Stage stage) {
        // Add Back key listener
        stage.addListener(new BackKeyListener(this));
    }

    /**
     * The game's settings object serves as the UI context; the helpers below reach the skin,
     * translations, sounds and save data through it.
     */
    public UiManager getContext() {
        return game.settings;
    }

    public abstract Stage getStage();

    public abstract void rebuildStage();

    public void goToMenu() {
        pause();
        game.showScreen(MainGame.SCREEN_MENU, 0);
    }

    /**
     * Example: with backScreenId 0 a confirm dialog opens and the screen stays paused until the
     * listener resumes it or exits. With any other id the game switches straight to that screen,
     * with the menu id as the second argument.
     */
    public void quitGame() {
        pause();
        if (backScreenId == 0) {
            UiManager context = getContext();
            ConfirmDialog dialog = new ConfirmDialog(context.getSkin(),
                    context.translate("quit_game_tit"), context.translate("quit_game_msg"),
                    context.translate("quit_game_yes"), context.translate("quit_game_no"), new QuitConfirmListener(this));
            dialog.show(getStage());
        } else {
            game.showScreen(backScreenId, MainGame.SCREEN_MENU);
        }
    }

    public void goToHome() {
        game.callPlatformNoArg(3);
    }

    public void restartGame() {
        UiManager context = getContext();
        context.incrementCounter();
        context.queryValue(1);
    }

    public void showHelpDialog() {
        HelpDialog dialog = new HelpDialog(getContext());
        dialog.show(getStage());
    }

    public void showPremiumDialog() {
        PremiumDialog dialog = new PremiumDialog(game);
        dialog.show(getStage());
    }

    public void showPrivacy() {
        ConsentManager.showConsent(getContext(), getStage());
    }

    public void showOptions() {
        MenuDialog dialog = new MenuDialog(game, new SettingsActionHandler(this));
        dialog.show(getStage());
    }

    public void showStats() {
        StatsDialog dialog = new StatsDialog(getContext());
        dialog.show(getStage());
    }

    public void cycleTheme() {
        getContext().playSound(5);
        getContext().getSaveData().cycleTheme();
        // The theme is changed first, so the rebuilt stage shows the new theme.
        rebuildStage();
    }

    /**
     * Does nothing on other screens; the cast assumes that a screen with the SCREEN_GAME id is a
     * GameScreen.
     */
    public void undo() {
        if (screenId == MainGame.SCREEN_GAME) {
            ((GameScreen)this).undoLastMove();
        }
    }

    public void cycleBoardSet() {
        getContext().playSound(5);
        // The board set is changed and reloaded before the stage is rebuilt, so the new stage uses
        // it.
        getContext().getSaveData().cycleBoardSet();
        getContext().getAssets().loadBoardSet();
        rebuildStage();
    }

    /**
     * Back follows the same confirm-or-return rule as quitting.
     */
    public void handleBack() {
        quitGame();
    }

    public void showToast(String message) {
        UiManager manager = getContext();
        if (toastStyle == null) {
            // The text is 85% of the icon size, cut to an int: iconSize 64 gives 54.4, then 54.
            int textSize = (int)(manager.iconSize * 0.85f);
            Toast.ToastStyle.Builder builder = new Toast.ToastStyle.Builder();
            builder.font(manager.getAssets().themeLoader.regular);
            builder.backgroundColor(new Color(0.1f, 0.1f, 0.1f, 1f));
            builder.fadeDuration(1.2f);
            builder.fontColor(new Color(0xffdb3bff));
            builder.textSize(textSize);
            builder.maxTextWidth(0.95f);
            builder.margin(80);
            toastStyle = builder.build();
        }
        toast = toastStyle.createToast(message, Toast.Duration.LONG);
    }

    /**
     * SettingsActionHandler passes false here.
     */
    public void showAlert(boolean checkLastVersion) {
        ChangelogDialog.showChangelog(checkLastVersion, getContext(), getStage());
    }
}
