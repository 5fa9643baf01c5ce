package app.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;

/**
 * Lists the five puzzle pages or the hundred puzzles of the chosen page, depending on screenId;
 * the layout follows the stage size.
 */
public class PuzzleScreen extends BaseScreen {

    // Title bar
	TopBarPanel topBar = null;
	Color background = Color.LIGHT_GRAY;

    Stage stage = new Stage(new ScreenViewport());
    FPSLogger fpsLogger;
    int mode;
    
	TextureRegionDrawable[] drawables;       // board, back, disc1, disc2, finished
	float aspectRatio;
	
	float discSize, discPadding, discOffset; // disc size, x of the first column, y of the lowest disc
    
    public PuzzleScreen (MainGame game, int mode) {
    	// Screen ids are offset from SCREEN_PUZZLE_PAGES; mode 1 goes back to the menu, mode 2 to the
    	// pages of mode 1.
    	super(game, MainGame.SCREEN_PUZZLE_PAGES + mode - 1, mode == 1 ? MainGame.SCREEN_MENU : MainGame.SCREEN_PUZZLE_PAGES);
        // Set here for the first stage; rebuildStage sets it again for each new one.
        Gdx.input.setInputProcessor(stage);
        fpsLogger = new  FPSLogger();
        this.mode = mode;
        // Indexes 0 board, 1 back, 2 and 3 the two sides' discs, 4 the finished badge.
        drawables = new TextureRegionDrawable[5];
        TextureAtlas icoAtlas = game.settings.getAssets().icoAtlas;
        drawables[0] = new TextureRegionDrawable(icoAtlas.findRegion("board"));
        drawables[1] = new TextureRegionDrawable(icoAtlas.findRegion("back"));
        drawables[2] = new TextureRegionDrawable(icoAtlas.findRegion("disc1"));
        drawables[3] = new TextureRegionDrawable(icoAtlas.findRegion("disc2"));
        drawables[4] = new TextureRegionDrawable(icoAtlas.findRegion("finished"));

        // Aspect ratio of the board image
        aspectRatio = drawables[0].getRegion().getRegionWidth() / (float) drawables[0].getRegion().getRegionHeight();
    }

    /////////////////////////////// Layout helpers ///////////////////////////////

    /** Convert a fractional rect {left, right, bottom, top} to absolute pixels. */
    private Rectangle computeBounds(float left, float right, float bottom, float top) {
        // e.g. an 800x480 stage with (0, 1, 0.93, 1) gives x 0, y 446.4, width 800, height 33.6.
        float sw = stage.getWidth();
        float sh = stage.getHeight();
        return new Rectangle(
            left   * sw,
            bottom * sh,
            right  * sw - left   * sw,
            top    * sh - bottom * sh
        );
    }

    /**
     * Any other screen id gets an empty title.
     */
    private String getTitle() {
    	UiManager ctx = getContext();
    	if (screenId == MainGame.SCREEN_PUZZLE_PAGES) return ctx.translate("menu_but4");
    	if (screenId == MainGame.SCREEN_PUZZLE_LEVELS) return PuzzleCatalog.modeTitle(ctx);
    	return "";
    }
    
    /////////////////////////////// Header ///////////////////////////////////////

    private Table createHeader() {
        // A table with only the save data's background, layered under the content.
        Table table = new Table();
        UiManager ctx = getContext();
        ctx.getSaveData().addBackground(stage, table);
        return table;
    }

    /////////////////////////////// Content //////////////////////////////////////

    private Table buildContent() {
    	
        UiManager ctx = getContext();
        float sw = stage.getWidth();
        float sh = stage.getHeight();
        float iconSize = ctx.iconSize;
        
        Table table = new Table();

        // Title bar
        topBar = new TopBarPanel(this);
        // The top 7% of the stage; the content below runs from 0.5% to 92.5%, leaving a gap under
        // the bar.
        Rectangle titleRect = computeBounds(0f, 1.0f, 0.93f, 1.0f);
        topBar.setUp(ctx, table, titleRect, getTitle(), false);
        Rectangle contentRect = computeBounds(0f, 1.0f, 0.005f, 0.925f);

        Skin skin = getSkin();
        Table panel = new Table(skin);
        
        // Dark background for unfinished entries
        Pixmap unfinishedPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888); 
        // A 1x1 pixel texture stretches to fill any tile as a flat colour.
        unfinishedPixmap.setColor(new Color(0x20202080)); 
        unfinishedPixmap.fill();
        // Only the pixmaps are disposed below; the textures stay in use by these drawables.
        SpriteDrawable unfinishedBg = new SpriteDrawable(new Sprite(new Texture(unfinishedPixmap)));
        // Green-tinted background for finished entries
        Pixmap finishedPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888); 
        finishedPixmap.setColor(new Color(0x50DF50A0)); 
        finishedPixmap.fill();
        SpriteDrawable finishedBg = new SpriteDrawable(new Sprite(new Texture(finishedPixmap)));
        unfinishedPixmap.dispose();
        finishedPixmap.dispose();

        // Progress is loaded before the star counts and completion flags below are read.
        ctx.getSaveData().load();
        if (screenId == MainGame.SCREEN_PUZZLE_PAGES) {
	    	// Build the list of level buttons
	        float bWidth = Math.round(contentRect.width*0.9f);
	        // Rows are 90% of the content width, rounded to whole pixels, and 7.5 icon sizes high
	        // once fillButton gets bHeight times 1.5.
	        float bHeight = Math.round(iconSize * 5.0f);
	        panel.row();
	        for (int i = 0; i < 5; i++) {
        		LevelProgress.ProgressCounter counter = new LevelProgress(ctx, i+1).getPageStars();
        		// A page counts as done once its count reaches 100, one star per puzzle shown as
        		// count out of 100.
        		boolean done = counter.atLeast(100);
        		String caption = PuzzleCatalog.levelTitle(ctx, i+1);
	            
	        	String label = "[#D9FFAA]( " + counter.count + " / 100 )[]";
	            // All page buttons share this prefix for their child actor names.
	            String id = "1111";
	            TextureRegion icon = ctx.getAssets().icoAtlas.findRegion("level"+(i+1));
	            LevelButton btn = new LevelButton(skin);
	            btn.fillButton(bWidth, bHeight*1.5f, id, icon, caption, label, "", 
	            	   done ? finishedBg : unfinishedBg);
	            btn.addListener(new ChapterClickListener(this, ctx, i+1));
	            // Each button starts one stage width to the right and slides back, staggered by
	            // 0.0125 s per index.
	            btn.addAction(sequence(fadeOut(0), moveBy(sw, 0, 0.05f), delay(i*0.25f/20f), fadeIn(0), moveBy(-sw, 0, 0.125f, Interpolation.sine)));
	            panel.add(btn).padBottom(ctx.gridSize).row();
	        }
	        
        } else if (screenId == MainGame.SCREEN_PUZZLE_LEVELS) {
	        String movesLabel = ctx.translate("puzzles_moves_label");
        	NavProgress navProgress = ctx.getNavProgress();
        	// Indexed by level number, so entry 0 is never read.
        	boolean[] completedLevel = LevelProgress.completedLevels(ctx, navProgress.getChapter());

	        // Shared hint buffer
	        ArrayList<Disc> hint = new ArrayList<Disc>();
	        // Landscape gets 5 columns, portrait 3.
	        int numCols = sw > sh ? 5 : 3; // Columns per row
	        
	        // Tiles share 90% of the stage width; e.g. an 800 wide landscape stage gives 144, and
	        // the height follows the board image's aspect.
	        float bWidth = Math.round((sw*0.9f)/numCols);
	        float bHeight = Math.round(bWidth/aspectRatio);
	        // A 7.75% margin per side, the 15.5% of the tile width that the board's frame takes.
	        float ofsX = bWidth * 0.155f / 2f;
	        // Board is 7 columns wide after trimming a 7.75% margin on each side; e.g. bWidth 200
	        // gives ofsX 15.5 and discSize 24.
	        discSize = (bWidth-ofsX-ofsX)/7;
	        // Centre of column 0 sits 3 disc widths left of the tile centre, so column 3 is
	        // centred.
	        discPadding = bWidth/2 - discSize*6/2;
	        // The lowest disc's centre sits 83.5% of discPadding above the tile bottom; e.g.
	        // discPadding 28 gives 23.38.
	        discOffset = discPadding*0.835f;

	        // Set at i 0, since 0 % numCols is 0, so it is never null when a tile is added.
	        Group currentRow = null;
	        // Level numbers run 1 to 100, one tile each.
	        for(int i = 0; i < 100; i++) {
	        	PuzzleCatalog.MoveHint puzzle = PuzzleCatalog.getPuzzle(navProgress.getChapter(), i+1);
	        	// The same hint list is refilled for every tile, so each tile must read it fully
	        	// before the next pass.
	        	fillDiscs(puzzle, hint);
	        	new LevelProgress(ctx, navProgress.getChapter(), i+1).getLevelStars();
	        	// Indexed from 1, so completedLevels must return at least 101 entries.
	        	boolean done = completedLevel[i+1];
	        	String caption = PuzzleCatalog.puzzleLabel(ctx, i+1); 
	            
	        	String label = "(" + puzzle.maxMoves + " " + movesLabel + ")";
	
	            // New row every numCols cells
	            if (i % numCols == 0) {
	                panel.row();
	                HorizontalGroup newRow = new HorizontalGroup();
	                newRow.space(ctx.gridSize / 2f);
	                // Each row is one table cell holding a HorizontalGroup of up to numCols tiles.
	                panel.add(newRow).padBottom(ctx.gridSize / 2f);
	                currentRow = newRow;
	            }
	
	            float cellWidth  = bWidth;
	            float cellHeight = bHeight;
	
	            ctx.getAssets().boardSetAtlas.findRegion("board");
	            BoardCell cell = new BoardCell(skin);
	            cell.setSize(cellWidth, cellHeight);
	            cell.fillBoard(cellWidth, cellHeight, caption, label, 
	                           done ? finishedBg : unfinishedBg, hint, done);
	            // The listener gets the level number, 1 to 100.
	            cell.addListener(new PuzzleCellListener(this, ctx, i + 1));
	            // Staggered slide-in animation
	            cell.addAction(sequence(
	                    fadeOut(0f), moveBy(sw, 0, 0.05f),
	                    delay((numCols*i+i)*0.25f/80f),
	                    fadeIn(0f), moveBy(-sw, 0, 0.125f, Interpolation.sine)
	            ));
	            // The slide-in delay above is i*(numCols+1)/320 s; e.g. tile 10 with 3 columns
	            // waits 0.125 s.
	            currentRow.addActor(cell);
	        }
        }

        // The whole list scrolls inside the content rectangle under the title bar.
        ScrollPane scrollPane = new ScrollPane(panel, skin, "scrollpane_transparent");
        scrollPane.setSize(contentRect.width, contentRect.height);
        scrollPane.setPosition(contentRect.x, contentRect.y);

        // addActor, not add, so the table's layout leaves the pane at the size and position set
        // above.
        table.addActor(scrollPane);
        return table;
    }

    /////////////////////////////// Stage lifecycle //////////////////////////////

    @Override
    public Stage getStage() { return stage; }
    
    @Override
    public void rebuildStage() {
        UiManager ctx = getContext();
        // The theme colour is read again on each rebuild, so a changed theme shows after resize or
        // resume.
        background = ctx.getSaveData().getThemeColor();

        // A fresh stage on every rebuild, after the previous one and its batch are released; the
        // input processor is reset below so it targets the new stage.
        if (stage != null) stage.dispose();
        stage = new Stage(new ScreenViewport());
        
        // A Stack draws its children in order, so the content lies over the header's background.
        Stack stack = new Stack();
        stack.add(createHeader());
        stack.add(buildContent());
        stage.addActor(stack);
        
        Gdx.input.setInputProcessor(stage);
        attachInputListener(stage);
    }
    
    @Override
    public void pause() { super.pause(); }
    public Skin getSkin() { return game.settings.getSkin(); }
    
    /////////////////////////////// Render ///////////////////////////////////////

    @Override
    public void render(float delta) {
        // Alpha is always 1, whatever the theme colour's alpha.
        Gdx.gl.glClearColor(background.r, background.g, background.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float dt = Gdx.graphics.getDeltaTime();
        stage.act(dt);
        stage.draw();
        // Drawn after the stage so the toast is on top of it.
        if (toast != null) toast.update(Gdx.graphics.getDeltaTime());
    }
    
    @Override
    public void resize(int width, int height) {
    	super.resize(width, height);
        // Layout depends on stage size, so the whole stage is rebuilt on resize.
        rebuildStage();
    }
    
    @Override
    public void resume() {
        // A full rebuild, as on resize.
        super.resume();
        rebuildStage();
    }
    
    /**
     * One disc in a hint preview; owner picks drawables[2] or [3].
     */
    private class Disc {
    	int column;
    	int stack; // height within the column
    	int owner; // 1 or 2, alternating
    	Disc(int column, int stack, int owner) {
    		this.column = column;
    		this.stack = stack;
    		this.owner = owner;
    	}
    }
    
    /** Turn the hint's moves into discs, stacking repeated columns and alternating owners. */
    private void fillDiscs(PuzzleCatalog.MoveHint hint, ArrayList<Disc> target) {
    	target.clear();
    	// A null hint leaves the list empty and the tile shows a bare board.
    	if (hint == null) return; // No hint for this level
    	int turn = 0;
    	// Owners alternate 1, 2, 1... by move order; stack counts earlier discs in the same
    	// column, e.g. columns 3,3,4 give stacks 0,1,0.
    	for (int column : hint.moves) {
    		int below = 0; // Discs already in this column
    		for (Disc d : target) {
    			if (d.column == column) below++;
    		}
    		// Side 1 makes the first move, as in the catalogue's order.
    		target.add(new Disc(column, below, turn == 0 ? 1 : 2));
    		turn = 1-turn;
    	}
    }

    /**
     * A puzzle tile: board preview with discs, level label, move count and an optional finished badge.
     */
    public class BoardCell extends Table {
        Skin skin;
        public BoardCell(Skin skin) {
            super(skin);
            this.skin = skin;
        }

        /**
         * Populate this tile with the board image, discs and text parts.
         *
         * @param w          total cell width
         * @param h          total cell height
         * @param level      level label text
         * @param data       move count text
         * @param bg         optional background Drawable
         * @param discs      discs to draw on the board
         * @param done       whether the puzzle is solved
         */
        public void fillBoard(float w, float h, String level, String data, Drawable bg, 
        		ArrayList<Disc> discs, boolean done) {
            // Returns with nothing added when level is null.
            if (drawables == null || level == null) return;
            if (bg != null) setBackground(bg);

            // Labels sit 2% of the tile width in from its sides.
            float pad = w / 50f;
            // The board image is 94% of the tile width, its height kept to the image's aspect.
            float imgW = 0.94f*w;
            float imgH = imgW/aspectRatio;

            // A Table passes touches only to its children by default; enabled lets the tile's own
            // listener get taps.
            setTouchable(Touchable.enabled);
            // Add the background board image
            Image boardImg = new Image(drawables[0]);
            boardImg.setSize(imgW, imgH);
            boardImg.setPosition(0, 0);
            add(boardImg).size(w, h);

            // Place the discs on the board
            for (int i=0; i<discs.size(); i++) {
            	Disc d = discs.get(i);
            	// Position is the disc centre, matched by Align.center below.
            	float x = discPadding + d.column*discSize;
            	float y = d.stack*discSize + discOffset;
            	// Owner 1 picks drawables[2], owner 2 drawables[3].
            	Image discImg = new Image(drawables[2+d.owner-1]);
            	discImg.setSize(discSize, discSize);
            	discImg.setPosition(x, y, Align.center);
            	addActor(discImg);
            }

            // The tile size is set after the discs are placed.
            setSize(w, h);
            // The large z-index moves the board image above the discs added before it.
            boardImg.setZIndex(9000);
            
            // Level label
        	Label levelLabel = new Label(level, skin, "label_tiny");
        	// Both labels sit half an icon size below the tile's top edge.
        	levelLabel.setPosition(pad, h - getContext().iconSize / 2, Align.left);
        	addActor(levelLabel);            
            
            // Move count label
        	Label movesLabel = new Label(data, skin, "label_tiny");
        	movesLabel.setPosition(w-pad, h - getContext().iconSize / 2, Align.right);
        	movesLabel.setColor(Color.LIGHT_GRAY);
        	addActor(movesLabel);

            // Completion badge (optional)
            if (done) {
                // The badge is a quarter of the tile width, 7% from the left and 58% up.
                Image badge = new Image(drawables[4]);
                float badgeSize = w / 4.0f;
                badge.setSize(badgeSize, badgeSize);
                badge.setPosition(w * 0.07f, h * 0.58f);
                addActor(badge);
            }
        }
    }
    
    /**
     * A level button: image on the left, level/status text on the right.
     */
    public class LevelButton extends Table {
        Skin skin;
        public LevelButton(Skin skin) {
            super(skin);
            this.skin = skin;
        }

        /**
         * Populate this row with an image and text parts.
         *
         * @param w          total cell width
         * @param h          total cell height
         * @param id         name prefix for the child actors
         * @param image      level icon region
         * @param levelInfo  text about level
         * @param stats      progress text
         * @param label      extra text (not shown)
         * @param bg         optional background Drawable (green tint when finished)
         */
        public void fillButton(float w, float h, String id,
                               TextureRegion image, String levelInfo, String stats, String label,
                               Drawable bg) {
            // Returns with nothing added when image, levelInfo or stats is null.
            if (image == null || levelInfo == null || stats == null) return;
            if (bg != null) setBackground(bg);

            float pad = w / 50f;
            // Square icon at 90% of the row height; the text column takes the rest of the width.
            float sz = Math.round(h * 0.9f);

            // The layout below uses gridSize padding until the pad call at the end.
            pad(getContext().gridSize);
            setTouchable(Touchable.enabled);

            // Level image on the left (square)
            Image pic = new Image(new TextureRegionDrawable(image));
            pic.setSize(sz, sz);
            // Scaled to fill the square's width, keeping the icon's aspect.
            pic.setScaling(Scaling.fillX);
            pic.setName(id + "image2");

            // Text column: name (bold) + info (medium)
            Table parts = new Table();

            Label nameLabel = new Label(levelInfo, skin, "label_outline");
            nameLabel.setName(id + "label1");
            nameLabel.setAlignment(Align.left);
            parts.add(nameLabel).align(Align.left);

            parts.row();
            Label infoLabel = new Label(stats, skin, "label_outline_med");
            infoLabel.setName(id + "label2");
            infoLabel.setWrap(true);
            infoLabel.setAlignment(Align.left);
            // The progress text wraps at the width left beside the icon.
            parts.add(infoLabel).align(Align.left).width(w - sz);

            // Assemble the row
            add(pic).width(sz).height(sz).align(Align.top);
            add(parts).padLeft(pad / 2).width(w - sz);
            pad(pad / 4);
        }
    }
}
