/*
 * Draws a disc-drop board from scene2d images and turns touches on it into column picks. setUp
 * must run first: it lays out every actor, computes the shared cell centers and column touch
 * rectangles, and replays any saved grid, last move and win. Touches arrive through
 * BoardTouchListener at handleTouch, which slides a preview disc over the touched column and tells
 * the BoardListener which column was released on. placeDisc drops real discs and removes the
 * preview.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;
import app.dialog.LabelAttacher;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class BoardView {
    /**
     * Preview disc shown while a touch is in progress; handleTouch creates it, and both touch-up
     * and placeDisc remove it and set it back to null.
     */
    Image ghostDisc;
    /**
     * While true, each animated placeDisc also hands the disc to game.scheduleAction; only
     * stopAnimating changes it.
     */
    private boolean animating;
    UiManager game;
    AssetLoader assets;
    Rectangle bounds;
    int rows;
    int cols;
    Image highlight;
    BoardListener listener;
    /**
     * Indexed [col][row] in actorLayer coordinates; row 0 holds the lowest centers because sy
     * grows upward from there.
     */
    Vector2[][] cellCenters;
    /**
     * One touch rectangle per column, a cell wide, with the first and last widened outward by half
     * the edge margin.
     */
    Rectangle[] columnBounds;
    /**
     * A quarter cell above the board image's top, where falling and preview discs start.
     */
    float dropY;
    float discSize;
    Table actorLayer;
    Table inputArea;
    Table discLayer;

    public void stopAnimating() {
        this.animating = false;
    }

    public BoardView() {
        this.ghostDisc = null;
        this.highlight = null;
        this.animating = true;
    }

    /**
     * Must run before any other method, since it fills every shared field. Without a stored board
     * it lays out 7 columns by 6 rows; with one, the grid array must match its columns and rows.
     */
    public void setUp(UiManager game, Stage stage, Table actorLayer, Rectangle bounds, GameState state, BoardListener listener) {
        this.game = game;
        this.assets = game.getAssets();
        this.bounds = bounds;
        this.actorLayer = actorLayer;
        this.cols = state != null && state.board != null?state.board.columns:7;
        this.rows = state != null && state.board != null?state.board.rows:6;
        this.listener = listener;
        this.cellCenters = new Vector2[this.cols][this.rows];
        this.columnBounds = new Rectangle[this.cols];
        float boardW = bounds.width;
        float boardH = bounds.height;
        // Z-order follows add order: back image, cell shadows, disc layer, then the board image on
        // top, so discs show between back and frame.
        Actor boardBack = new Image(this.assets.boardSetAtlas.findRegion("back"));
        LabelAttacher.fitTo(boardBack, bounds, 0.01F, 0.05F);
        actorLayer.addActor(boardBack);
        // side is the margin on each edge, half of 9.35% of the back image's width, and the rest
        // splits into equal cells. Example: width 700 gives side about 32.7 and, with 7 columns,
        // cellSize about 90.6.
        float side = boardBack.getWidth() * 0.0935F / 2.0F;
        boardBack.getWidth();
        float cellSize = (boardBack.getWidth() - side - side) / this.cols;
        TextureAtlas.AtlasRegion shadow = this.assets.boardAtlas.findRegion("shadow");
        // Centers the grid on the back image: the first center sits (cols - 1) / 2 cells left of,
        // and (rows - 1) / 2 cells below, its middle.
        float sx = boardBack.getX() + boardBack.getWidth() / 2.0F - (this.cols - 1) * cellSize / 2.0F;
        float sy = boardBack.getY() + boardBack.getHeight() / 2.0F - (this.rows - 1) * cellSize / 2.0F;
        float shadowSize = 1.01F * cellSize;

        for(int row = 0; row < this.rows; ++row) {
            float x = sx;

            for(int col = 0; col < this.cols; ++col) {
                Actor shadowActor = new Image(shadow);
                shadowActor.setTouchable(Touchable.disabled);
                shadowActor.setSize(shadowSize, shadowSize);
                shadowActor.setOrigin(shadowSize / 2.0F, shadowSize / 2.0F);
                // Align value 1 is center, so each shadow is centered on the cell point rather
                // than cornered there.
                shadowActor.setPosition(x, sy, 1);
                actorLayer.addActor(shadowActor);
                this.cellCenters[col][row] = new Vector2(x, sy);
                x += cellSize;
            }

            sy += cellSize;
        }

        this.discLayer = new Table();
        this.discLayer.setPosition(0.0F, 0.0F);
        this.discLayer.setSize(bounds.width, bounds.height);
        actorLayer.addActor(this.discLayer);
        this.discSize = 0.85F * cellSize;
        Actor board = new Image(this.assets.boardSetAtlas.findRegion("board"));
        LabelAttacher.fitTo(board, bounds, 0.01F, 0.05F);
        actorLayer.addActor(board);
        float columnBottom = board.getY();
        // Touch rectangles start at the board's bottom and reach rows + 2 cells up, so touches
        // just above the board still pick a column, but never past the bounds height.
        float columnTop = Math.min(bounds.height, columnBottom + cellSize * (this.rows + 2));
        this.dropY = board.getY() + board.getHeight() + 0.25F * cellSize;
        float halfSide = side * 0.5F;

        for(int i = 0; i < this.cols; ++i) {
            float left = this.cellCenters[i][0].x - cellSize / 2.0F;
            float right = left + cellSize;
            if(i == 0) {
                left -= halfSide;
            }

            if(i == this.cols - 1) {
                right += halfSide;
            }

            this.columnBounds[i] = new Rectangle(left, columnBottom, right - left, columnTop - columnBottom);
        }

        Rectangle firstColumnBounds = this.columnBounds[0];
        Rectangle lastColumnBounds = this.columnBounds[this.columnBounds.length - 1];
        this.inputArea = new Table();
        // Touch input starts disabled until setInputEnabled turns it on; the area spans the first
        // column's left edge to the last column's right edge.
        this.inputArea.setTouchable(Touchable.disabled);
        this.inputArea.setPosition(firstColumnBounds.x, firstColumnBounds.y);
        this.inputArea.setSize(lastColumnBounds.x - firstColumnBounds.x + lastColumnBounds.width, firstColumnBounds.height);
        this.inputArea.addListener(new BoardTouchListener(this));
        actorLayer.addActor(this.inputArea);
        // Replays a saved game without animation: grid cells above 0 become discs, the last move
        // gets its highlight, and a won game gets its win marks.
        if(state != null && state.board != null) {
            for(int col = 0; col < state.board.columns; ++col) {
                for(int row = 0; row < state.board.rows; ++row) {
                    int player = state.board.grid[col][row];
                    if(player > 0) {
                        this.placeDisc(col, row, player, false);
                    }
                }
            }

            int lastMove = state.getLastMove();
            if(lastMove >= 0) {
                this.showSelection(lastMove, state.board.heightOf(lastMove) - 1, 0.1F);
            }

            if(state.getStatus() == 1 || state.getStatus() == 2) {
                this.showWinMarks(state, false);
            }
        }

    }

    public void setInputEnabled(boolean enabled) { this.inputArea.setTouchable(enabled?Touchable.enabled:Touchable.disabled); }

    /**
     * A player other than 1 or 2 draws as disc1. If the atlas lacks the image nothing is drawn,
     * yet any preview disc is still removed.
     */
    public void placeDisc(int col, int row, int player, boolean animate) {
        if(player != 1 && player != 2) {
            player = 1;
        }

        TextureAtlas.AtlasRegion region = this.assets.boardSetAtlas.findRegion("disc" + player);
        if(region != null) {
            Image disc = new Image(region);
            disc.setTouchable(Touchable.disabled);
            disc.setSize(this.discSize, this.discSize);
            disc.setOrigin(this.discSize / 2.0F, this.discSize / 2.0F);
            if(animate) {
                // Fall time grows with the rows fallen, with a floor of two rows: with 6 rows,
                // landing in row 0 takes 6/6 = 1 s and in row 5 takes 2/6, about 0.33 s.
                float dropTime = 1.0F / this.rows * Math.max(2, this.rows - row);
                disc.setPosition(this.cellCenters[col][row].x, this.dropY, 1);
                disc.addAction(Actions.moveToAligned(this.cellCenters[col][row].x, this.cellCenters[col][row].y, 1, dropTime, Interpolation.bounceOut));
                if(this.animating) {
                    // Passes a random code of 20, 21 or 22 and a delay of one fifth of the fall
                    // time.
                    this.game.scheduleAction(disc, this.game.getRandom().nextInt(3) + 20, 0.2F * dropTime);
                }

                // showSelection waits 90% of dropTime, so the highlight fades in as the disc
                // lands.
                this.showSelection(col, row, dropTime);
            } else {
                disc.setPosition(this.cellCenters[col][row].x, this.cellCenters[col][row].y, 1);
            }

            this.discLayer.addActor(disc);
        }

        if(this.ghostDisc != null) {
            this.discLayer.removeActor(this.ghostDisc);
            this.ghostDisc = null;
        }

    }

    // type: 1 = touch down, 2 = dragged, 3 = touch up
    public boolean handleTouch(float x, float y, int type) {
        // Returning false, which happens only without a listener, tells scene2d not to send the
        // rest of that touch here.
        if(this.listener == null) {
            return false;
        } else {
            // Coordinates arrive local to inputArea, whose origin is the first column's corner;
            // adding that corner gives actorLayer coordinates that match columnBounds and
            // cellCenters. col stays -1 outside every column.
            float tx = x + this.columnBounds[0].x;
            float ty = y + this.columnBounds[0].y;
            int col = -1;

            for(int i = 0; i < this.columnBounds.length; ++i) {
                if(this.columnBounds[i].contains(tx, ty)) {
                    col = i;
                    break;
                }
            }

            int picked = -1;
            if(this.ghostDisc != null) {
                this.ghostDisc.setVisible(col != -1);
            }

            // Release removes the preview and reports the column; a release outside all columns
            // leaves picked at -1 and reports nothing.
            if(type != 1 && type != 2) {
                if(type == 3) {
                    this.discLayer.removeActor(this.ghostDisc);
                    this.ghostDisc = null;
                    picked = col;
                }
            } else {
                // The preview is made once per touch in the current player's color, starting at
                // the touch x on the dropY line; later events only slide it over the touched
                // column in 0.1 s.
                if(this.ghostDisc == null) {
                    int player = this.listener.currentPlayer();
                    if(player != 1 && player != 2) {
                        player = 1;
                    }

                    TextureAtlas.AtlasRegion region = this.assets.boardSetAtlas.findRegion("disc" + player);
                    if(region != null) {
                        this.ghostDisc = new Image(region);
                        this.ghostDisc.setTouchable(Touchable.disabled);
                        this.ghostDisc.setSize(this.discSize, this.discSize);
                        this.ghostDisc.setOrigin(this.discSize / 2.0F, this.discSize / 2.0F);
                        this.ghostDisc.setPosition(tx, this.dropY, 1);
                        this.discLayer.addActor(this.ghostDisc);
                    }
                }

                if(col >= 0) {
                    this.ghostDisc.addAction(Actions.moveToAligned(this.cellCenters[col][0].x, this.dropY, 1, 0.1F));
                }
            }

            if(picked >= 0 && this.listener != null) {
                this.listener.onColumnPicked(picked);
            }

            return true;
        }
    }

    /**
     * One highlight actor is reused for every move: built on first call, otherwise stripped of
     * pending actions, then made transparent, moved onto the cell and faded to 75% opacity over
     * 0.5 s after 90% of bounceTime.
     */
    private void showSelection(int col, int row, float bounceTime) {
        if(this.highlight == null) {
            float size = this.discSize * 1.35F;
            TextureAtlas.AtlasRegion region = this.assets.boardAtlas.findRegion("sel");
            this.highlight = new Image(region);
            this.highlight.setTouchable(Touchable.disabled);
            this.highlight.setSize(size, size);
            this.highlight.setOrigin(size / 2.0F, size / 2.0F);
            this.actorLayer.addActor(this.highlight);
        } else {
            this.highlight.clearActions();
        }

        Color color = this.highlight.getColor();
        this.highlight.setColor(color.r, color.g, color.b, 0.0F);
        this.highlight.setPosition(this.cellCenters[col][row].x, this.cellCenters[col][row].y, 1);
        this.highlight.addAction(Actions.sequence(Actions.delay(bounceTime * 0.9F), Actions.alpha(0.75F, 0.5F)));
    }

    /**
     * For each winning cell, adds a small glow that spins and fades to the Balance opacity and a
     * larger one that fades to full; new actors are added on every call. Any status other than 1
     * counts as a player 2 win.
     */
    public void showWinMarks(GameState state, boolean slowAnim) {
        if(state != null) {
            float bounceTime = slowAnim ? 0.6F : 0.1F;
            int winner = state.getStatus() == 1 ? 1 : 2;
            float winAlpha = Balance.winGlowAlpha(game.getSaveData().aiLevel, winner);

            for(GridPoint2 p : state.getHighlightCells()) {
                float size = this.discSize * 0.9F;
                TextureAtlas.AtlasRegion region = this.assets.boardAtlas.findRegion("win2");
                Image hotGlow = new Image(region);
                hotGlow.setTouchable(Touchable.disabled);
                hotGlow.setSize(size, size);
                hotGlow.setOrigin(size / 2.0F, size / 2.0F);
                hotGlow.setColor(hotGlow.getColor().r, hotGlow.getColor().g, hotGlow.getColor().g, 0.0F);
                hotGlow.setPosition(this.cellCenters[p.x][p.y].x, this.cellCenters[p.x][p.y].y, 1);
                hotGlow.addAction(Actions.sequence(Actions.delay(bounceTime * 0.9F), Actions.alpha(winAlpha, 0.5F)));
                // 999 turns of 20 s each keep the small glow spinning for about 5.5 hours.
                hotGlow.addAction(Actions.repeat(999, Actions.rotateBy(360.0F, 20.0F)));
                this.actorLayer.addActor(hotGlow);
                size = this.discSize * 1.35F;
                region = this.assets.boardAtlas.findRegion("win1");
                Image glow = new Image(region);
                glow.setTouchable(Touchable.disabled);
                glow.setSize(size, size);
                glow.setOrigin(size / 2.0F, size / 2.0F);
                glow.setColor(glow.getColor().r, glow.getColor().g, glow.getColor().g, 0.0F);
                glow.setPosition(this.cellCenters[p.x][p.y].x, this.cellCenters[p.x][p.y].y, 1);
                glow.addAction(Actions.sequence(Actions.delay(bounceTime * 0.9F), Actions.alpha(1.0F, 0.5F)));
                this.actorLayer.addActor(glow);
            }

        }
    }

    /**
     * Supplies whose disc color to preview and receives the column chosen on release.
     */
    public interface BoardListener {
        int currentPlayer();

        void onColumnPicked(int column);
    }
}
