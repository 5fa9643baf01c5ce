/*
 * Opens each screen and dialog on the render thread and, after half a second, walks the whole
 * stage. No shown text may contain @, and every image needs a drawable, with a region if that
 * drawable is a TextureRegionDrawable. The resize test keeps each screen's stage from before a
 * resize and expects it to hold no actors afterwards.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

import app.GdxTest;

/**
 * Every screen and dialog opens on the shipped files with no missing file, region, style or key, and
 * a screen rebuilt on resize lets its old stage go.
 */
public class ShippedAssetsTest extends GdxTest
{
    @Test
    public void everyScreenAndDialogFindsItsFiles()
    {
        // Each screen is opened with the menu as its back target, and is checked before the next
        // one replaces it.
        int[] screens = {MainGame.SCREEN_GAME, MainGame.SCREEN_ONE_PLAYER, MainGame.SCREEN_TWO_PLAYERS, MainGame.SCREEN_PUZZLE_PAGES,
                MainGame.SCREEN_PUZZLE_LEVELS, MainGame.SCREEN_MENU};
        for (final int id : screens)
        {
            onRender(new Runnable() {
                public void run()
                {
                    game.showScreen(id, MainGame.SCREEN_MENU);
                }
            });
            step(0.5f);
            checkStage();
        }
        onRender(new Runnable() {
            public void run()
            {
                BaseScreen s = screen();
                UiManager ctx = s.getContext();
                // All the dialogs are stacked on the menu screen at once, with null callbacks,
                // since only their building and assets are checked.
                s.showOptions();
                s.showHelpDialog();
                s.showStats();
                s.showPremiumDialog();
                s.showOverlay(s.getStage());
                s.showAlert(false);
                s.showPrivacy();
                new LanguageDialog(ctx, null).show(s.getStage());
                new OrientationDialog(ctx, null).show(s.getStage());
                new AvatarDialog(ctx, null, 0).show(s.getStage());
                new ChoiceDialog(ctx, null, "", new String[] {"a"}, 0).show(s.getStage());
            }
        });
        step(0.5f);
        checkStage();
        onRender(new Runnable() {
            public void run()
            {
                // The opponent dialog is only reachable through the game screen, so it is shown
                // there in a separate pass.
                game.showScreen(MainGame.SCREEN_GAME, MainGame.SCREEN_MENU);
                ((GameScreen) screen()).showOpponentDialog();
            }
        });
        step(0.5f);
        checkStage();
    }

    @Test
    public void resizeReleasesEachScreensOldStage()
    {
        int[] screens = {MainGame.SCREEN_GAME, MainGame.SCREEN_ONE_PLAYER, MainGame.SCREEN_TWO_PLAYERS, MainGame.SCREEN_PUZZLE_PAGES,
                MainGame.SCREEN_MENU};
        for (final int id : screens)
        {
            final Stage[] old = new Stage[1];
            onRender(new Runnable() {
                public void run()
                {
                    game.showScreen(id, MainGame.SCREEN_MENU);
                    old[0] = screen().getStage();
                    // Resizing to 720 × 1280 rebuilds the screen, and the stage kept from before
                    // must then be empty.
                    screen().resize(720, 1280);
                }
            });
            assertEquals(screen().getClass().getSimpleName(), 0, old[0].getActors().size);
        }
    }

    private void checkStage()
    {
        // Text containing @ is taken as a key without a translation; the failure message names the
        // screen class.
        for (String text : texts())
            assertTrue(screen().getClass().getSimpleName() + " shows a missing key: " + text, !text.contains("@"));
        checkImages(stage().getRoot());
    }

    private void checkImages(Actor actor)
    {
        if (actor instanceof Image)
        {
            Drawable d = ((Image) actor).getDrawable();
            assertTrue("an image without its region on " + screen().getClass().getSimpleName(),
                    d != null && (!(d instanceof TextureRegionDrawable) || ((TextureRegionDrawable) d).getRegion() != null));
        }
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                checkImages(child);
    }
}
