package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selecting a level in the list sets it as the chapter and then switches screens.
 */
class LevelClickListener extends ClickListener {
    final SetupScreen2 screen;
    final UiManager game;
    final int level;

    LevelClickListener(SetupScreen2 screen, UiManager game, int level) {
        this.screen = screen;
        this.game = game;
        this.level = level;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.game.getStageHelper().setChapter(this.level);
        this.screen.game.showScreen(MainGame.SCREEN_MODE_TWO, MainGame.SCREEN_MODE_ONE);
    }
}
