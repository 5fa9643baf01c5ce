/*
 * Shows the one-player setup menu. Each rebuild creates a fresh Stage holding a Stack: the saved
 * background below, and above it a top bar plus a scrollable column of named buttons. The buttons
 * are continue (only when a one-player save exists), avatar, name, AI level, number of wins, who
 * starts, and play, and all of them share one SetupClickListener. rebuildStage runs on resize and
 * resume and raises needsRefresh. The next render then finds the avatar and level buttons by name
 * in the new stage and adds their icons and captions. render clears to the theme colour, acts and
 * draws the stage, and updates the toast.
 */
package app.ui;

import app.dialog.ButtonStyler;
import app.dialog.ButtonTheme;
import app.promo.StringUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class SetPlayersScreen extends BaseScreen
{
	/**
	 * Clear colour used by render; replaced by the saved theme colour on each rebuild.
	 */
	Color backgroundColor = Color.LIGHT_GRAY;
	/**
	 * Raised by rebuildStage and cleared by the next render, so the avatar buttons are styled once
	 * per stage.
	 */
	boolean needsRefresh = false;
	Stage stage;
	/**
	 * Replaced by a new TopBarPanel each time the menu is built.
	 */
	TopBarPanel topBar = null;
	FPSLogger fpsLogger;
	int frames;

	public SetPlayersScreen(final MainGame game)
	{
		super(game, MainGame.SCREEN_ONE_PLAYER, MainGame.SCREEN_MENU);
		// The constructor already creates a stage and routes input to it, so the screen has a
		// stage before the first rebuild replaces it.
		stage = new Stage(new ScreenViewport());
		Gdx.input.setInputProcessor(stage);

		fpsLogger = new FPSLogger();
		frames = 0;
	}

	@Override
	public Stage getStage()
	{
		return stage;
	}

	@Override
	public void rebuildStage()
	{
		// Assigns the theme colour as the clear colour used in render.
		backgroundColor = getContext().getSaveData().getThemeColor();

		// A fresh Stage is created on every rebuild, so actors found later by name belong to this
		// build only; the previous stage and its batch are released first.
		if (stage != null) stage.dispose();
		stage = new Stage(new ScreenViewport());
		// Stack children share the same bounds; the background goes in first so the menu is drawn
		// over it.
		Stack stack = new Stack();

		// add background
		stack.add(buildBoardTable());
		stack.add(buildMenu());

		stage.addActor(stack);
		// Input must be routed to the new stage here, or touches would keep going to the disposed
		// one.
		Gdx.input.setInputProcessor(stage);
		attachInputListener(stage);

		needsRefresh = true;
	}

	private Table buildBoardTable()
	{
		Table table = new Table();

		getContext().getSaveData().addBackground(stage, table);

		return table;
	}

	private Table buildMenu()
	{
		final UiManager context = getContext();
		// Sizes come from the stage just created, so every rebuild follows the current viewport.
		final float width = stage.getWidth();
		final float height = stage.getHeight();
		final Table panel = new Table();

		final float w = width;
		final float h = height;

		//// TOP BAR ///////////////////////////////////////////////////////////
		{
			topBar = new TopBarPanel(this);
			// The top bar takes the top 7% of the stage; the content below it ends at 0.925,
			// leaving a thin gap under the bar.
			topBar.setUp(context, panel, computeArea(0.0f, 1.0f, 0.93f, 1.0f), getTitleText(), false);
		}
		//// END TOP BAR ///////////////////////////////////////////////////////////

		//// CONTENT ///////////////////////////////////////////////////////////
		Rectangle contentRect = computeArea(0.0f, 1.0f, 0.005f, 0.925f);
		{
			//// CONTENT SCROLL .. OPTION BUTTON
			Skin skin = getSkin();
			Table table = new Table(skin);
			final float panelWidth = w * 0.90f;
			// In landscape a button is half the panel width, in portrait the full width; e.g.
			// 1600x900 gives panelWidth 1440 and buttonWidth 720.
			final float buttonWidth = Math.round(panelWidth / (width > height ? 2 : 1));
			final float buttonHeight = Math.round(4.0f * context.iconSize);

			final SettingsListener settingsListener = new SettingsListener(this);
			final SetupClickListener clickListener = new SetupClickListener(this, context, settingsListener);
			final AssetLoader assets = context.getAssets();
			// Whether a one-player save exists decides both whether the continue button appears
			// and which play caption is used.
			final boolean canContinue = GameScreen.hasOnePlayerSave(context);

			if (canContinue)
			{
				final TextButton button = new TextButton(context.translate("setplayers_continue"), skin, "button_normal");
				// Button names are how actors are found later; styleAvatarButtons looks up
				// "avatar0" and "ialevel" by name, so renaming them drops that styling.
				button.setName("continue");
				button.addListener(clickListener);
				ButtonTheme.apply(button, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);

				table.row();
				table.add(button)
						.size(buttonWidth, buttonHeight)
						.padLeft(context.gridSize / 4)
						.padRight(context.gridSize / 4)
						.padTop(context.gridSize / 2)
						.padBottom(context.gridSize / 2);
			}

			/// NAME BUTTON
			{
				final float avatarButtonWidth = buttonWidth * 0.22f;
				// The avatar button takes 22% of the row and the name button takes the rest less
				// half a grid; e.g. buttonWidth 720 and gridSize 40 give 158.4 and 541.6.
				final float nameButtonWidth = buttonWidth - avatarButtonWidth - (context.gridSize * 0.50f);

				Table playerTable = new Table();
				// Left without text; its icon and caption are added later by styleAvatarButtons.
				final TextButton avatarButton = new TextButton("", skin, "button_normal");
				avatarButton.setName("avatar0");
				avatarButton.addListener(clickListener);
				ButtonTheme.apply(avatarButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);
				playerTable.add(avatarButton).size(avatarButtonWidth, buttonHeight * 1.3f)
						.padLeft(context.gridSize / 4)
						.padTop(context.gridSize / 2);

				String playerName = context.getSaveData().playerName0;

				// A blank saved name falls back to the translated default.
				if (StringUtil.isBlank(playerName))
				{
					playerName = context.translate("setplayers_player");
				}

				// -- player name
				final TextButton nameButton = new TextButton("  " + playerName, skin, "button_big");
				nameButton.getLabel().setAlignment(Align.left);
				nameButton.setName("name0");
				nameButton.addListener(clickListener);
				ButtonTheme.apply(nameButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);
				playerTable.add(nameButton).size(nameButtonWidth, buttonHeight * 1.3f)
						.padLeft(context.gridSize / 2)
						.padRight(context.gridSize / 4)
						.padTop(context.gridSize / 2);

				table.row();
				table.add(playerTable);
			}

			// -- level button
			{
				// The caption is derived by AiLogic.levelLabel from the saved AI level; the icon
				// and a caption are added later.
				String text = AiLogic.levelLabel(context.getSaveData().aiLevel, context);
				Table levelTable = new Table();
				final TextButton levelButton = new TextButton(text, skin, "button_big");
				levelButton.setName("ialevel");
				levelButton.addListener(clickListener);
				ButtonTheme.apply(levelButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);
				levelTable.add(levelButton)
						.size(buttonWidth, buttonHeight * 1.3f)
						.padLeft(context.gridSize / 4)
						.padTop(context.gridSize / 2);

				table.row();
				table.add(levelTable);
			}

			// -- num wins button
			{
				// The caption is "<title> : <option>", where the option comes from a translation
				// key ending in the saved id.
				final TextButton numWinsButton = new TextButton(context.translate("setplayers_numwins") + " : " + getNumWinsText(), skin, "button_normal");
				numWinsButton.setName("numwins");
				numWinsButton.addListener(clickListener);
				ButtonTheme.apply(numWinsButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);
				table.row();
				table.add(numWinsButton)
						.size(buttonWidth, buttonHeight)
						.padLeft(context.gridSize / 4)
						.padRight(context.gridSize / 4)
						.padTop(context.gridSize / 2)
				;
			}

			// -- who starts button
			{
				final TextButton whoStartsButton = new TextButton(context.translate("setplayers_whostarts") + " : " + getWhoStartsText(), skin, "button_normal");
				whoStartsButton.setName("whostarts");
				whoStartsButton.addListener(clickListener);
				ButtonTheme.apply(whoStartsButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);
				table.row();
				table.add(whoStartsButton)
						.size(buttonWidth, buttonHeight)
						.padLeft(context.gridSize / 4)
						.padRight(context.gridSize / 4)
						.padTop(context.gridSize / 2)
				;
			}

			{
				// -- play button
				String label = context.translate("setplayers_play" + (canContinue ? "2" : "1"));
				// The key ends in "2" when a saved game can be continued, otherwise in "1".
				final TextButton playButton = new TextButton(label, skin, "button_big");
				playButton.setName("play");
				playButton.addListener(clickListener);
				ButtonTheme.apply(playButton, ButtonTheme.ButtonStyle.STYLE_TRANSPARENT, assets.uiControlsAtlas);

				table.row();
				table.add(playButton)
						.size(buttonWidth, buttonHeight * 1.25f)
						.padLeft(context.gridSize / 4)
						.padRight(context.gridSize / 4)
						.padTop(context.gridSize / 2)
				;
			}

			//// END CLOSE
			ScrollPane scrollPane = new ScrollPane(table, skin, "scrollpane_transparent");
			// The column is placed in contentRect and scrolls when its buttons are taller than
			// that area.
			scrollPane.setSize(contentRect.width, contentRect.height);
			scrollPane.setPosition(contentRect.x, contentRect.y);
			panel.addActor(scrollPane);
			//// SCROLL PANE ENDS

		}

		return panel;
	}

	@Override
	public void pause()
	{
		super.pause();
	}

	public Skin getSkin()
	{
		return game.settings.getSkin();
	}

	@Override
	public void render(final float delta)
	{
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		final float dt = Gdx.graphics.getDeltaTime();

		// The stage acts before it draws, so actions advanced this frame are visible this frame.
		stage.act(dt);
		stage.draw();

		if (toast != null)
		{
			toast.update(Gdx.graphics.getDeltaTime());
		}

		if (needsRefresh == true)
		{
			// The flag is cleared before styling, so icons are added once per rebuild, after the
			// new stage has been acted and drawn once.
			needsRefresh = false;

			styleAvatarButtons();
		}
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
		// Rebuilding on resize recomputes every size taken from the stage dimensions.
		rebuildStage();
	}

	@Override
	public void resume()
	{
		super.resume();
		// Resume also builds a fresh stage, which raises needsRefresh again.
		rebuildStage();
	}

	/**
	 * All four arguments are fractions of the stage size. For example, on a 1000 pixel height, bottom
	 * 0.93 and top 1.0 give y = 930 and a height of 70.
	 */
	private Rectangle computeArea(float left, float right, float bottom, float top)
	{
		final float w = stage.getWidth();
		final float h = stage.getHeight();
		final float x0 = left * w;
		final float y0 = bottom * h;
		final float x1 = right * w;
		final float y1 = top * h;
		return new Rectangle(x0, y0, x1 - x0, y1 - y0);
	}

	private String getWhoStartsText()
	{
		final int whoStartsId = getContext().getSaveData().whoStarts;
		return getWhoStartsLabel(whoStartsId);
	}

	String getWhoStartsLabel(int whoStartsId)
	{
		// The id is appended to the key, e.g. id 3 reads "setplayers_whostarts3".
		return getContext().translate("setplayers_whostarts" + whoStartsId);
	}

	private String getTitleText()
	{
		return getContext().translate("set1player_title");
	}

	private String getNumWinsText()
	{
		final int numWinsId = getContext().getSaveData().numWins;
		return getNumWinsLabel(numWinsId);
	}

	String getNumWinsLabel(int numWinsId)
	{
		// The id is appended to the key in the same way, e.g. id 5 reads "setplayers_numwins5".
		return getContext().translate("setplayers_numwins" + numWinsId);
	}

	public static final int[] levelOptions = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	public static final int[] numWinsOptions = {1, 2, 3, 5, 10};
	public static final int[] whoStartsOptions = {1, 2, 3, 4, 5};

	private void styleAvatarButtons()
	{
		final UiManager context = getContext();
		final SaveManager saveData = context.getSaveData();
		// The level button's icon is looked up in the same avatarAtlas, using the AI avatar name.
		final TextureAtlas.AtlasRegion avatarIcon = context.getAssets().avatarAtlas.findRegion(saveData.playerAvatar0);
		final TextButton avatarButton = stage.getRoot().findActor("avatar0");
		// findActor returns null when no actor has the name; styling is then skipped for that
		// button.
		if (avatarButton != null)
		{
			// A TextButton is a Table, so ButtonStyler can place the icon and caption inside the
			// button itself.
			final Table tableView = avatarButton;
			ButtonStyler.addIcon(tableView, avatarIcon, 0.60f, 0.50f, 0.45f);
			ButtonStyler.addLabel(tableView, context.translate("setplayers_player1"), getSkin(), "label_tiny", 0.50f, 0.90f, Align.left);
		}

		// The level button shows the AI opponent's avatar with the second player caption.
		final TextureAtlas.AtlasRegion levelIcon = context.getAssets().avatarAtlas.findRegion(saveData.getAiAvatarName());
		final TextButton levelButton = stage.getRoot().findActor("ialevel");
		if (levelButton != null)
		{
			final Table tableView = levelButton;
			ButtonStyler.addIcon(tableView, levelIcon, 0.60f, 0.10f, 0.45f);
			ButtonStyler.addLabel(tableView, context.translate("setplayers_player2"), getSkin(), "label_tiny", 0.10f, 0.90f, Align.left);
		}
	}
}
