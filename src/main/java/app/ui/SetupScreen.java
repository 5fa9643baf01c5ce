/*
 * Builds and runs the two-player setup screen. Its stage stacks a themed background under a
 * scrollable column of buttons: continue a saved game, each player's avatar and name, the wins and
 * who-starts choices, and play. All buttons share one PlayerSetupClickListener that dispatches by
 * actor name and reads the option arrays and text helpers here. rebuildStage recreates the whole
 * stage from saved data on each resize and resume. Avatar icons are added on the next render,
 * because updateAvatars finds the buttons by name in the current stage.
 */
package app.ui;

import app.dialog.ButtonStyler;
import app.dialog.ButtonTheme;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class SetupScreen extends BaseScreen {

    /**
     * Values offered by the wins dialog. Each one maps to a translation key made by appending it,
     * so 5 reads setplayers_numwins5.
     */
    int[] numWinsOptions = new int[] {1, 2, 3, 5, 10};
    /**
     * Values offered by the who-starts dialog, mapped to setplayers_whostarts plus the value in
     * the same way.
     */
    int[] whoStartsOptions = new int[] {1, 2, 3, 4, 5};
    TopBarPanel setupPanel = null;
    /**
     * Clear colour used by render, replaced by the saved theme colour on every rebuild.
     */
    Color backgroundColor = Color.LIGHT_GRAY;
    /**
     * Set by rebuildStage and cleared by the next render once updateAvatars has run, so icons are
     * added once for each new set of buttons.
     */
    boolean needsRefresh = false;
    /**
     * Replaced on every rebuild, so code reads this field or getStage when it needs the stage
     * rather than keeping the old instance.
     */
    Stage stage;
    FPSLogger fpsLogger;
    int frameCount;

    /**
     * Creates an empty stage and routes input to it, so the screen has a stage before rebuildStage
     * fills one.
     */
    public SetupScreen(MainGame game) {
        super(game, MainGame.SCREEN_TWO_PLAYERS, MainGame.SCREEN_MENU);
        this.stage = new Stage(new ScreenViewport());

        Gdx.input.setInputProcessor(this.stage);
        fpsLogger = new FPSLogger();
        this.frameCount = frameCount;
    }

    private String numWinsLabel() {
        return this.numWinsText(getContext().getSaveData().numWins);
    }

    private String titleText() {
        return getContext().translate("set2players_title");
    }

    private String whoStartsLabel() {
        return this.whoStartsText(getContext().getSaveData().whoStarts);
    }

    /**
     * Finds avatar1 and avatar2 by name in the current stage and adds each player's saved avatar
     * region as an icon plus a small player label. A button that is not found is skipped.
     */
    private void updateAvatars() {
        UiManager uiManager = getContext();
        TextureAtlas.AtlasRegion avatarRegion = uiManager.getAssets().avatarAtlas
                .findRegion(uiManager.getSaveData().playerAvatar1);
        Actor avatarButton = this.stage.getRoot().findActor("avatar1");
        if (avatarButton != null) {
            ButtonStyler.addIcon((TextButton) avatarButton, avatarRegion, 0.6f, 0.5f, 0.45f);
            ButtonStyler.addLabel((TextButton) avatarButton, uiManager
                    .translate("setplayers_player1"), this.getSkin(),
                    "label_tiny", 0.5f, 0.9f, Align.left);
        }
        avatarRegion = uiManager.getAssets().avatarAtlas.findRegion(
                uiManager.getSaveData().playerAvatar2);
        avatarButton = this.stage.getRoot().findActor("avatar2");
        if (avatarButton != null) {
            ButtonStyler.addIcon((TextButton) avatarButton, avatarRegion, 0.6f, 0.5f, 0.45f);
            ButtonStyler.addLabel((TextButton) avatarButton, uiManager
                    .translate("setplayers_player2"), this.getSkin(),
                    "label_tiny", 0.5f, 0.9f, Align.left);
        }
    }

    private Table buildHeader() {
        final Table table = new Table();
        // The save data adds the themed background to this table, which sits lowest in the stack.
        this.getContext().getSaveData().addBackground(this.stage, table);
        return table;
    }

    private Table buildSetupTable() {
        final UiManager uiManager = this.getContext();
        float w = this.stage.getWidth();
        float h = this.stage.getHeight();
        final Table table = new Table();
        this.setupPanel = new TopBarPanel(this);
        // The top bar takes the full width and the top 7% of the height, from 0.93 to 1.0.
        this.setupPanel.setUp(uiManager, table, this.computeRect(
                0.0f, 1.0f, 0.93f, 1.0f), this.titleText(), false);
        // The scroll area fills the rest below the bar, from 0.5% to 92.5% of the height.
        Rectangle rectangle = this.computeRect(0.0f, 1.0f, 0.005f, 0.925f);
        Skin skin = this.getSkin();
        Table buttonTable = new Table(skin);
        // from here on h is the button width and w the button height
        h = Math.round(w * 0.9f / (w > h ? 2 : 1));
        w = Math.round(uiManager.iconSize * 4.0f);
        StageRebuildCallback rebuildCallback = new StageRebuildCallback(this);
        PlayerSetupClickListener clickListener = new PlayerSetupClickListener(
                this, uiManager, rebuildCallback);
        AssetLoader assets = uiManager.getAssets();
        // One check drives two things: whether the continue button is shown and whether play uses
        // the setplayers_play2 or setplayers_play1 label.
        boolean canContinue = GameScreen.hasTwoPlayerSave(uiManager);
        if (canContinue) {
            TextButton continueBtn = new TextButton(uiManager
                    .translate("setplayers_continue"), skin, "button_normal");
            continueBtn.setName("continue");
            continueBtn.addListener(clickListener);
            ButtonTheme.apply(continueBtn, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);
            buttonTable.row();
            buttonTable.add(continueBtn).size(h, w)
                    .padLeft(uiManager.gridSize / 4.0f)
                    .padRight(uiManager.gridSize / 4.0f)
                    .padTop(uiManager.gridSize / 2.0f)
                    .padBottom(uiManager.gridSize / 2.0f);

        }

        for (int i = 1; i <= 2; i++) {
            // The avatar takes 22% of the row width and the name fills the rest less half a grid
            // step. With a width of 540 the avatar is 118.8 wide. Both are 1.3 times the normal
            // button height.
            float avatarWidth = h * 0.22f;
            float nameWidth = h - avatarWidth - uiManager.gridSize * 0.5f;
            final Table playerRow = new Table();
            TextButton playerBtn = new TextButton("", skin, "button_normal");
            // These names must match the strings PlayerSetupClickListener compares and the lookups
            // in updateAvatars.
            playerBtn.setName("avatar" + i);
            playerBtn.addListener(clickListener);
            ButtonTheme.apply(playerBtn, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT,
                    assets.uiControlsAtlas);
            playerRow.add(playerBtn).size(avatarWidth, w * 1.3f)
                    .padLeft(uiManager.gridSize / 4.0f)
                    .padTop(uiManager.gridSize / 2.0f);

            String playerName = i == 1 ? uiManager.getSaveData().playerName1
                    : uiManager.getSaveData().playerName2;
            // The two leading spaces keep the left-aligned name off the button edge.
            TextButton nameBtn = new TextButton("  " + playerName, skin,
                    "button_big");
            nameBtn.getLabel().setAlignment(Align.left);
            nameBtn.setName("name" + i);
            nameBtn.addListener(clickListener);
            ButtonTheme.apply(nameBtn, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT,
                    assets.uiControlsAtlas);
            playerRow.add(nameBtn).size(nameWidth, w * 1.3f)
                    .padLeft(uiManager.gridSize / 2.0f)
                    .padRight(uiManager.gridSize / 4.0f)
                    .padTop(uiManager.gridSize / 2.0f);
            buttonTable.row();
            buttonTable.add(playerRow);
        }

        TextButton numWinsBtn = new TextButton(uiManager
                .translate("setplayers_numwins")
                + " : "
                + this.numWinsLabel(), skin, "button_normal");
        numWinsBtn.setName("numwins");
        numWinsBtn.addListener(clickListener);
        ButtonTheme.apply(numWinsBtn, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT,
                assets.uiControlsAtlas);
        buttonTable.row();
        buttonTable.add(numWinsBtn).size(h, w)
                .padLeft(uiManager.gridSize / 4.0f)
                .padRight(uiManager.gridSize / 4.0f)
                .padTop(uiManager.gridSize / 2.0f);

        TextButton whoStartsBtn = new TextButton(uiManager
                .translate("setplayers_whostarts")
                + " : "
                + this.whoStartsLabel(), skin, "button_normal");
        whoStartsBtn.setName("whostarts");
        whoStartsBtn.addListener(clickListener);
        ButtonTheme.apply(whoStartsBtn, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT,
                assets.uiControlsAtlas);
        buttonTable.row();
        buttonTable.add(whoStartsBtn).size(h, w)
                .padLeft(uiManager.gridSize / 4.0f)
                .padRight(uiManager.gridSize / 4.0f)
                .padTop(uiManager.gridSize / 2.0f);

        TextButton playBtn = new TextButton(uiManager
                .translate("setplayers_play" + (canContinue ? "2" : "1")),
                skin, "button_big");
        playBtn.setName("play");
        playBtn.addListener(clickListener);
        ButtonTheme.apply(playBtn, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT,
                assets.uiControlsAtlas);
        buttonTable.row();
        buttonTable.add(playBtn).size(h, w * 1.25f)
                .padLeft(uiManager.gridSize / 4.0f)
                .padRight(uiManager.gridSize / 4.0f)
                .padTop(uiManager.gridSize / 2.0f);

        // The scroll pane is added with addActor rather than into a cell, so it keeps the
        // rectangle computed above instead of table layout.
        ScrollPane scrollPane = new ScrollPane(buttonTable, skin,
                "scrollpane_transparent");
        scrollPane.setSize(rectangle.width, rectangle.height);
        scrollPane.setPosition(rectangle.x, rectangle.y);
        table.addActor(scrollPane);
        return table;
    }

    @Override
    public Stage getStage() {
        return this.stage;
    }

    /**
     * Builds a new stage each time, releasing the previous one, and points input at it; avatar
     * icons are added on the next render.
     */
    @Override
    public void rebuildStage() {
        this.backgroundColor = this.getContext().getSaveData().getThemeColor();
        // The old stage is disposed before it is replaced.
        if (this.stage != null) this.stage.dispose();
        this.stage = new Stage(new ScreenViewport());
        Stack stack = new Stack();
        // A Stack draws later children on top, so the header goes first to stay behind the
        // buttons.
        stack.add(buildHeader());
        stack.add(buildSetupTable());
        this.stage.addActor(stack);
        // Input is pointed at the new stage before attachInputListener adds this screen's own
        // handling to it.
        Gdx.input.setInputProcessor(this.stage);
        this.attachInputListener(this.stage);
        this.needsRefresh = true;
    }

    @Override
    public void pause() {
        super.pause();
    }

    public Skin getSkin() {
        return this.game.settings.getSkin();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(this.backgroundColor.r, this.backgroundColor.g,
                this.backgroundColor.b, 1);
        // Each frame clears to the theme colour, acts and draws the stage, then updates the toast.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        delta = Gdx.graphics.getDeltaTime();
        this.stage.act(delta);
        this.stage.draw();
        if (this.toast != null) {
            this.toast.update(Gdx.graphics.getDeltaTime());
        }
        // The pending avatar update runs after drawing, so icons added here first show on the next
        // frame.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.updateAvatars();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Every resize rebuilds the stage, so all sizes derived from stage width and height are
        // computed again.
        this.rebuildStage();
    }

    @Override
    public void resume() {
        super.resume();
        this.rebuildStage();
    }

    /**
     * Turns fractions of the stage size into a pixel rectangle. On a 1000 by 800 stage, (0, 1,
     * 0.93, 1) gives x 0, y 744, width 1000 and height 56.
     */
    private Rectangle computeRect(final float xStart, final float xEnd,
                                  final float yStart, final float yEnd) {
        final float w = this.stage.getWidth();
        final float h = this.stage.getHeight();
        return new Rectangle(xStart * w, yStart * h, xEnd * w - xStart * w,
                yEnd * h - yStart * h);
    }

    /**
     * Appends the value to the key, so whoStartsText(3) looks up setplayers_whostarts3.
     */
    String whoStartsText(final int value) {
        return this.getContext()
                .translate("setplayers_whostarts" + value);
    }

    String numWinsText(final int value) {
        return this.getContext()
                .translate("setplayers_numwins" + value);
    }
}
