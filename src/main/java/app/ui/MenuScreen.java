/*
 * Builds and runs the main menu. It shows a themed background with a board panel driven by a
 * GameRecord started with startAiGame, the title, four navigation buttons, a row of small icons,
 * an exit button and, when callbacks are off, a promotional banner. rebuildStage recreates the
 * whole stage on each resize, stacking buildTopBar (background plus board) under buildMenuTable.
 * render adds the button icons and the puzzle-progress label on the first frame after each
 * rebuild. A worker thread runs while the game status is 0; applyChoice plays each chosen move and
 * then restarts the worker, or, once the game ends, schedules a reset four seconds later.
 */
package app.ui;

import app.PremiumCheck;
import app.consent.ConsentManager;
import app.dialog.ButtonStyler;
import app.dialog.ButtonTheme;
import app.dialog.ColorUtils;
import app.dialog.LabelAttacher;
import app.dialog.Layouts;
import app.dialog.Updatable;
import app.dialog.WeightedRanges;
import app.promo.PromoCatalog;
import app.promo.PromoCatalog.PromoItem;
import app.promo.StringUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

// Narrow layout when width < height (phone portrait); wide otherwise.
public class MenuScreen extends BaseScreen {

	/**
	 * Created here so the constructor can route input to it before the first rebuild; rebuildStage
	 * replaces it each time.
	 */
	private Stage stage = new Stage(new ScreenViewport());
	/**
	 * Set by rebuildStage and cleared by render once applyButtonStyles has run, so icons are
	 * attached exactly once per rebuild, after the new stage has acted and drawn.
	 */
	private boolean pendingLayout=false;
	Color backgroundColor=Color.LIGHT_GRAY;

	/**
	 * The panel is recreated on every rebuild, but model is created only once, in the constructor,
	 * so a game in progress keeps its position across resizes.
	 */
	BoardView panel = null;
	GameRecord model = null;
	Table panelTable = null;
	Table statusTable = null;

	/**
	 * Color(int) reads RGBA8888, so each of these colors carries alpha 0xdf; each button color is
	 * also passed through adjustBrightness to give its second shade.
	 */
	Color colorPlay=new Color(0x5677fcdf);
	Color colorPlayer1=new Color(0x673ab7df);
	Color colorPlayer2=new Color(0x9c07b0df);
	Color colorPuzzles=new Color(0xb72274df);

	Color colorAccent=new Color(0xa0a0a0df);
	Color colorShadow=new Color(0x00ba42df);
	Color colorBorder=new Color(0x00badddf);
	Color colorHighlight=new Color(0x202020df);

	public MenuScreen(MainGame game) {
		super(game, MainGame.SCREEN_MENU, 0);
		
		Gdx.input.setInputProcessor(stage);
		
		// report the current settings to the platform now and then
		if (System.currentTimeMillis()%10==0) {
			SaveManager saveData=getContext().getSaveData();
			game.callPlatform(6,getContext().getName()+"_Config10_sound|"+(saveData.soundsEnabled?"1":"0"));
			game.callPlatform(6,getContext().getName()+"_Config10_lang|"+saveData.getLanguageIndex());
			game.callPlatform(6,getContext().getName()+"_Config10_orientation|"+saveData.orientation);
			game.callPlatform(6,getContext().getName()+"_Config10_soundvolume|"+Math.round(saveData.soundsVolume*100));
			game.callPlatform(6,getContext().getName()+"_Config10_game_ialevel|"+saveData.aiLevel);
			game.callPlatform(6,getContext().getName()+"_Config10_boardset|"+saveData.boardSet);
			game.callPlatform(6,getContext().getName()+"_Config10_theme|"+saveData.theme);
		}
		
		// The model must exist before rebuildStage, which hands model.state to the new board
		// panel.
		initModel();
	}

	final void initModel() {
		model = new GameRecord();
		model.startAiGame();
	}

	/**
	 * Needs statusTable already assigned, which buildTopBar does just before calling this; the
	 * panel table is then added onto statusTable. Portrait and landscape pass different stage
	 * fractions for the board area.
	 */
	final void buildPanel() {
		panelTable = new Table();
		Rectangle top;
		if (stage.getWidth() < stage.getHeight()) {
			top = Layouts.rect(stage, 0.1f, 0.9f, 0.68f, 0.95f);
		} else {
			top = Layouts.rect(stage, 0.05f, 0.40f, 0.25f, 0.90f);
		}

		panel = new BoardView();
		panel.stopAnimating();
		panel.setUp(getContext(), stage, panelTable, top,model.state, new ScreenCounterAdapter (this));
		statusTable.addActor(panelTable);
	}

	final void startIfNeeded() {
		// keep the computer player's worker running while the game is in progress
		GameState state = model.state;
		// Only status 0 starts a worker; a finished game starts none.
		if (state.getStatus()==0) startWorker();
	}

	private Thread worker = null;

	/**
	 * Synchronized with stopWorker so that stopping and replacing the thread cannot interleave.
	 * The old worker is interrupted but not joined, so it may still be finishing when the new one
	 * starts.
	 */
	private synchronized void startWorker() {
		stopWorker();
		worker = new Thread(new DelayedRollTask(this));
		worker.start();
	}

	/**
	 * Only interrupts; the field keeps pointing at the old thread until startWorker replaces it.
	 */
	final synchronized void stopWorker() {
		if (worker != null && worker.isAlive()) {
			worker.interrupt();
		}
	}

	/**
	 * Finds the buttons by the names set in buildMenuTable and adds an icon to each; a name that
	 * is not found is skipped. The puzzles button also gets a progress label built from pages 1 to
	 * 5: completed rises by 100 per pass to 500, stars sums each page's star count, and both go to
	 * StringUtil.format.
	 */
	private void applyButtonStyles() {
		UiManager ca=getContext();
		TextureRegion region = ca.getAssets().findUiRegion("menu_play");
		TextButton button = stage.getRoot().findActor("but1");
		if (button != null) {
			ButtonStyler.addIcon(button, region, .55f, .08f, 0.5f);
		}

		region = ca.getAssets().findUiRegion("menu_player1");
		button = stage.getRoot().findActor("but2");
		if (button != null) {
			ButtonStyler.addIcon(button, region, .55f, .08f, 0.5f);
		}

		region = ca.getAssets().findUiRegion("menu_player2");
		button = stage.getRoot().findActor("but3");
		if (button != null) {
			ButtonStyler.addIcon(button, region, .55f, .08f, 0.5f);
		}

		region = ca.getAssets().findUiRegion("menu_puzzles");
		button = stage.getRoot().findActor("but4");
		if (button != null) {
			ButtonStyler.addIcon(button, region, .55f, .08f, 0.5f);
			
			// draw puzzles completed
			int completed=0;
			int stars=0;
			for (int i=0;i<5;i++) {
				completed+=100;
				LevelProgress cl=new LevelProgress(ca,i+1);
				LevelProgress.ProgressCounter ps=cl.getPageStars();
				stars+=ps.count;
			}
			// The [#E2E2E2]...[] wrapper is libGDX color markup, which tints the text only when
			// the font has markup enabled.
			ButtonStyler.addLabel(button,"[#E2E2E2]( "+ca.translate("puzzles_label_completed")+" "+StringUtil.format(completed,stars,0,true)+" )[]",
			ca.getSkin(), "label_tiny",0.5f,0.2f,Align.center);
		}
	}

	private Table buildTopBar() {
		Table t = new Table();
		// statusTable is assigned before buildPanel because buildPanel adds the board panel to it.
		statusTable=t;
		
		// add window background
		SaveManager cfg = getContext().getSaveData();
		cfg.addBackground(stage,t);
		
		buildPanel();
		
		return t;
	}

	/**
	 * Every actor is placed by absolute position and size taken from rectangles computed from the
	 * stage size, so the table serves only as a container.
	 */
	private Table buildMenuTable() {
		Skin skin = getSkin();
		UiManager game=getContext();
		AssetLoader assets=game.getAssets();
		
		float width = stage.getWidth();
		float height = stage.getHeight();
		int boardWidth = Math.round(Math.round(0.92f * width));
		int boardSize = Math.round(boardWidth * 0.69f);
		float gs = game.gridSize;

		Table table = new Table();

		boolean caInit=game.isCallbackEnabled();

		Rectangle plays,titleRect,player1,player2,puzzles,copyright; 
		
		if (width < height) {
			// Weighted segments 0, 2, 4 and 6 go to puzzles, player2, player1 and play; segments
			// 1, 3 and 5 stay empty as the gaps between the buttons.
			WeightedRanges wr=new WeightedRanges("14,1,14,1,14,1,16",.27f,.68f);
			titleRect=Layouts.rect(stage,0.15f,0.85f,0.85f,1f);
			plays=Layouts.rect(stage,0.05f,0.95f,wr.getStart(6),wr.getEnd(6));
			player1=Layouts.rect(stage,0.05f,0.95f,wr.getStart(4),wr.getEnd(4));
			player2=Layouts.rect(stage,0.05f,0.95f,wr.getStart(2),wr.getEnd(2));
			puzzles=Layouts.rect(stage,0.05f,0.95f,wr.getStart(0),wr.getEnd(0));
			copyright=Layouts.rect(stage,0.05f,0.95f,0.15f,0.25f);
			// The rectangles are passed to Layouts.alignRects only when callbacks are enabled, the
			// same mode in which the banner is left out.
			if (caInit) Layouts.alignRects(stage,0.15f,1f,0.010f,1f,titleRect,plays,player1,player2,puzzles,copyright);
		} else {
			WeightedRanges wr=new WeightedRanges("14,1,14,1,14,1,16",.37f,.98f);
			titleRect=Layouts.rect(stage,0.05f,0.40f,0.77f,0.95f);
			plays=Layouts.rect(stage,0.44f,0.99f,wr.getStart(6),wr.getEnd(6));
			player1=Layouts.rect(stage,0.44f,0.99f,wr.getStart(4),wr.getEnd(4));
			player2=Layouts.rect(stage,0.44f,0.99f,wr.getStart(2),wr.getEnd(2));
			puzzles=Layouts.rect(stage,0.44f,0.99f,wr.getStart(0),wr.getEnd(0));
			copyright=Layouts.rect(stage,0.46f,0.99f,0.20f,0.35f);
			
			if (caInit) Layouts.alignRects(stage,0.20f,1f,0.00f,1f,titleRect,plays,player1,player2,puzzles,copyright);
		}

		// title image
		String code=game.getSaveData().getLanguageCode();
		// The region name joins title1 with the saved language code; findRegion returns null for
		// an unknown code, and there is no English fallback here.
		Image title = new Image(assets.findMenuRegion("title1"+code)); 
		LabelAttacher.fitTo(title,titleRect,0.01f,0.01f);
		table.addActor(title);

		// menu buttons
		TextButton butPlay = new TextButton(game.translate("menu_but1"), skin, "button_big");
		butPlay.setName("but1");
		butPlay.setPosition(plays.x, plays.y);
		butPlay.setSize(plays.width, plays.height);
		
		ButtonTheme.apply(butPlay, ButtonTheme.ButtonStyle.STYLE_CUSTOM, getContext().getAssets().uiControlsAtlas, colorPlay, ColorUtils.adjustBrightness(colorPlay, 0.6f),colorHighlight);
		
		butPlay.addListener(new NavigateToGameListener(this));
		table.addActor(butPlay);

		TextButton player1_button = new TextButton(game.translate("menu_but2"), skin, "button_med");
		player1_button.setName("but2");
		player1_button.setPosition(player1.x, player1.y);
		player1_button.setSize(player1.width, player1.height);
		
		ButtonTheme.apply(player1_button, ButtonTheme.ButtonStyle.STYLE_CUSTOM, getContext().getAssets().uiControlsAtlas, colorPlayer1, ColorUtils.adjustBrightness(colorPlayer1, 0.7f),colorHighlight);

		player1_button.addListener(new NavigateToOnePlayerListener(this));
		table.addActor(player1_button);

		TextButton player2_button = new TextButton(game.translate("menu_but3"), skin, "button_med");
		player2_button.setName("but3");
		player2_button.setPosition(player2.x, player2.y);
		player2_button.setSize(player2.width, player2.height);
		
		ButtonTheme.apply(player2_button, ButtonTheme.ButtonStyle.STYLE_CUSTOM, getContext().getAssets().uiControlsAtlas, colorPlayer2, ColorUtils.adjustBrightness(colorPlayer2, 0.8f), colorHighlight);

		player2_button.addListener(new NavigateToTwoPlayersListener(this));
		table.addActor(player2_button);

		TextButton butPuzzles = new TextButton(game.translate("menu_but4"), skin, "button_med");
		butPuzzles.setName("but4");
		butPuzzles.setPosition(puzzles.x, puzzles.y);
		butPuzzles.setSize(puzzles.width, puzzles.height);
		
		ButtonTheme.apply(butPuzzles, ButtonTheme.ButtonStyle.STYLE_CUSTOM, getContext().getAssets().uiControlsAtlas, colorPuzzles, ColorUtils.adjustBrightness(colorPuzzles, 0.8f), colorHighlight);

		butPuzzles.addListener(new NavigateToPuzzlesListener(this));
		table.addActor(butPuzzles);
		
		Color textColor=new Color(game.getSaveData().getThemeTextColor());
		Label label=new Label("["+"#"+textColor.toString()+"]"+"[]", skin, "label_small");
		label.setAlignment(Align.left);
		label.setPosition(copyright.x, copyright.y+copyright.height/2);
		table.addActor(label);
		
		// this.game reaches the screen's own field, because the local variable game shadows it.
		UiManager settings=this.game.settings;
		
		float iconSide=settings.uiScale * 4f;
		float iconX = copyright.x+copyright.getWidth()-iconSide;
		// Centers the icon using iconSize even though the icon is drawn at iconSide, so it lines up
		// only when the two match.
		float iconY = copyright.y + copyright.height/2-settings.iconSize/2;
		
		Actor settingsMenu=new Image(getContext().getAssets().uiControlsAtlas.findRegion("butsettings2"));
		settingsMenu.setSize(iconSide, iconSide);
		settingsMenu.setPosition(iconX,iconY);
		settingsMenu.setColor(textColor);
		settingsMenu.addListener(new SettingsOptionListener(this));
		table.addActor(settingsMenu);
		iconX=iconX-(iconSide+game.gridSize/6f);

		// add help menu item
		Actor helpMenu=new Image(getContext().getAssets().uiControlsAtlas.findRegion("buthelp2"));
		helpMenu.setSize(iconSide, iconSide);
		helpMenu.setPosition(iconX,iconY);
		helpMenu.setColor(textColor);
		helpMenu.addListener(new HelpOptionListener(this));
		table.addActor(helpMenu);
		iconX=iconX-(iconSide+game.gridSize/6f);

		// add trophy menu item
		Actor aboutMenu=new Image(getContext().getAssets().uiControlsAtlas.findRegion("buttrophy"));
		aboutMenu.setSize(iconSide, iconSide);
		aboutMenu.setPosition(iconX,iconY);
		aboutMenu.setColor(textColor);
		aboutMenu.addListener(new StatsOptionListener(this));
		table.addActor(aboutMenu);
		iconX=iconX-(iconSide+game.gridSize/6f);
		
		Actor themeMenu=new Image(getContext().getAssets().uiControlsAtlas.findRegion("buttheme"));
		themeMenu.setSize(iconSide, iconSide);
		themeMenu.setPosition(iconX,iconY);
		themeMenu.setColor(textColor);
		table.addActor(themeMenu);
		
		themeMenu.addListener(new ThemeOptionListener(this));
		
		float vr=gs;

		// exit button
		if (!game.isIos) {
			// Not added on iOS. The exit icon is half the icon size and inset gs/2 from the
			// top-right corner; in landscape its right edge lines up with the title rectangle's
			// right edge instead.
			float exitSize = iconSide / 2;
			iconX = width - exitSize - (gs / 2);
			iconY = height - exitSize - (gs / 2);
			
			if (width>height) iconX = titleRect.x+titleRect.width - exitSize;
			assets=getContext().getAssets();
			Actor butExit=new Image(assets.uiControlsAtlas.findRegion("butquit"));
			butExit.setSize(exitSize, exitSize);
			butExit.setPosition(iconX, iconY);
			butExit.setColor(textColor);
			table.addActor(butExit);
			butExit.addListener(new QuitClickListener(this));
		}

		// promotion banner
		if (!caInit) {
			PromoItem promisc=PromoCatalog.getPromo(23, game.getLanguageCode(),game.isIos);
			// PremiumCheck is evaluated before the null check, but the banner is built only for a
			// non-null promo item.
			boolean premi=PremiumCheck.check(promisc, game.getPreferences(), game.getLanguageCode(), game.isCallbackEnabled());
			if (promisc!=null) {
				
				Pixmap whitePixmap=new Pixmap(1, 1, Pixmap.Format.RGBA8888);
				whitePixmap.setColor(Color.WHITE);
				whitePixmap.fill();
				
				Pixmap darkPixmap=new Pixmap(1, 1, Pixmap.Format.RGBA8888);
				darkPixmap.setColor(new Color(0x20202090));
				darkPixmap.fill();

				// whitePixmap is filled but never used; only darkPixmap becomes the translucent dark background.
				SpriteDrawable bannerBackground=new SpriteDrawable(new Sprite(new Texture(darkPixmap)));
				darkPixmap.dispose();
				whitePixmap.dispose();

				float marginFraction=0.04f;
				// The margin on each side is 4% of the shorter side: on a 1080x1920 stage,
				// bannerWidth is 1080 - 2*43.2 = 993.6.
				float bannerWidth=width-(Math.min(width, height)*marginFraction*2);

				TextureRegion iconRegion=assets.appAtlas.findRegion(promisc.packageName);
				// A premium result replaces the app icon with icon_premium; ic_launcher is used
				// when neither region is found.
				if (premi) {
					iconRegion=getContext().getAssets().uiControlsAtlas.findRegion("icon_premium");
				}
				if (iconRegion==null) iconRegion=getContext().getAssets().uiControlsAtlas.findRegion("ic_launcher");
				
				String promoTitle=promisc.title;
				String promoDescription=promisc.description;
		
				PremiumBanner banner;
				Actor adActor = banner=new PremiumBanner(skin);
				float adHeight = banner.layoutBanner(bannerWidth,0, iconRegion,promoTitle,promoDescription,bannerBackground,game.uiScale*5);
				adActor.addListener(new InHouseAdClickListener(this, game, promisc, premi));
				// Adds 2*gs to the content height that layoutBanner reports.
				adHeight = adHeight + gs*2;
				
				// keep the banner below the settings row
				float rowY=copyright.y;
				float bannerY;
				// When the banner plus one gs would reach rowY, it is moved so its top ends gs
				// above rowY. With gs 20, adHeight 300 and rowY 250, 320 > 250 gives bannerY = 20
				// - (320-250-20) = -30, so the top lands at 270. Otherwise the banner sits gs
				// above the bottom.
				if (adHeight+gs*1f>rowY) {
					bannerY=gs-((adHeight+gs*1f)-rowY-gs);
				} else {
					bannerY=gs;
				}
				
				// Centered horizontally.
				adActor.setPosition((width-bannerWidth)/2, bannerY);
				adActor.setSize(bannerWidth, adHeight);
				table.addActor(adActor);

			}
		}

		return table;
	}

	@Override
	public void rebuildStage() {
		backgroundColor = getContext().getSaveData().getThemeColor();
		// Each rebuild makes a fresh stage, so the input processor and listeners have to be
		// attached again; the previous stage and its batch are released first.
		if (stage != null) stage.dispose();
		stage = new Stage(new ScreenViewport());
		Stack stack = new Stack();
		stack.setFillParent(true);
		stack.add(buildTopBar());
		stack.add(buildMenuTable());
		stage.addActor(stack);
		Gdx.input.setInputProcessor(stage); // restore input to UI
		attachInputListener(stage);
		pendingLayout=true;
		startIfNeeded();
		
		showAlert(true);
		
		// check the consent
        if (!game.settings.isCallbackEnabled() && ConsentManager.needsConsent(game.settings)) showPrivacy();
	}

	@Override
	public void pause() {
		super.pause();
		// The worker stops while paused; resume starts it again if the game is still in progress.
		stopWorker();
	}

	public Skin getSkin() {
		return game.settings.getSkin();
	}

	@Override
	public void render(float delta) {
		// Alpha is forced to 1 so the theme color clears the screen fully opaque.
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		float dt = Gdx.graphics.getDeltaTime();
		stage.act(dt);
		stage.draw();

		// Copied into a local once, so the null check and the update use the same reference.
		Updatable dialog = toast;
		if (dialog != null) {
			dialog.update(Gdx.graphics.getDeltaTime());
		}
		
		// Runs after act and draw, so the buttons created by the last rebuild are on the stage
		// before their icons are attached.
		if (pendingLayout) {
			pendingLayout = false;
			applyButtonStyles();
		}
	}

	@Override
	public void resize(int width, int height) {
		rebuildStage();
	}

	@Override
	public void resume() {
		super.resume();
		startIfNeeded();
	}

	@Override
	public Stage getStage() {
		return stage;
	}

	/* Apply the computer's chosen move: drop animation + model update + win marks if game ends. */
	void applyChoice(int choice) {
		UiManager ctx = getContext();

		GameState g = model.state;
		int p = g.turn;
		// The row and the mover p are read before playMove changes the board and the turn.
		int r = g.board.heightOf(choice);

		model.state.playMove(choice);
		panel.placeDisc(choice, r, p, true);

		int outcome = model.state.getStatus();
		// Any nonzero status ends the game. Every status except 3 draws win marks, and a
		// ScreenResetTask runs after a 4-second stage delay; status 0 instead starts the worker
		// for the next move.
		if (outcome != 0) {
			if (outcome != 3) {
				panel.showWinMarks(model.state, true);
			}
			stage.addAction(
				Actions.sequence(
					Actions.delay(4f),
					Actions.run(new ScreenResetTask(this))));
		} else {
			startWorker();
		}

	}

	/**
	 * A table showing an icon beside a title and a wrapped description; layoutBanner fills it and
	 * returns the content height the caller uses to size it.
	 */
	private class PremiumBanner extends Table {

		Skin skin;
		
		public PremiumBanner(Skin skin) {
			super(skin);
			this.skin=skin;
		}
		
		public float layoutBanner(float width, float height, TextureRegion icon, String labelTitle,
				String labelDescription, Drawable background, float unit) {

			// Returns 0 and adds nothing when the icon or either text is null; the caller still
			// adds 2*gs to that height.
			if (icon == null || labelTitle == null || labelDescription == null) return 0;
			if (background != null) this.setBackground(background);
			
			float gs = getContext().gridSize;

			setTouchable(Touchable.enabled);
			
			// Image square; size it
			Image image2 = new Image(new TextureRegionDrawable(icon));
			image2.setSize(unit, unit); 
			// The icon is a unit-sided square, the label column takes the remaining width - unit,
			// and the description wraps at that width minus 2*gs.
			float labelWidth=width-unit;
			image2.setScaling(Scaling.fillX);
			image2.setName("image2");

			// --- label column (table so we can wrap + align text) ---
			Table labelColumn = new Table();

			Label label1 = new Label(labelTitle, skin, "label_small");
			label1.setColor(Color.WHITE);
			label1.setName("label1");
			label1.setAlignment(Align.left);
			labelColumn.add(label1).align(Align.left);
			
			float titleHeight=LabelAttacher.attach(label1,0);

			labelColumn.row();

			Label label2 = new Label(labelDescription, skin, "label_tiny");
			label2.setColor(Color.WHITE);
			label2.setName("label2");
			label2.setWrap(true);
			label2.setAlignment(Align.left);

			labelColumn.add(label2).align(Align.left).width(labelWidth-gs*2);
			
			float descriptionHeight = LabelAttacher.attach(label2,labelWidth-gs*2);

			// --- assemble ---
			add(image2).width(unit).height(unit).align(Align.top).padLeft(gs * 2);
			add(labelColumn).width(labelWidth);
			
			// Returns the larger of the summed label heights and the icon side: with unit 50, a
			// title of 20 and a description of 60, it returns 80. The pad(gs/2) set next is not
			// counted in the result.
			float contentHeight=Math.max(titleHeight+descriptionHeight,unit);

			// return max(label1 + label2, image2)
			this.pad(gs/2);
			return contentHeight;
		}

	}

}
