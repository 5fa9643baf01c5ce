/*
 * Forwards scene2d touches on the board's input area to BoardView.handleTouch, coding down, drag
 * and up as 1, 2 and 3; only touchDown's return value decides whether the drag and up events of
 * that touch arrive.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BoardTouchListener extends InputListener {
    final BoardView board;

    BoardTouchListener(BoardView board) {
        this.board = board;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return this.board.handleTouch(x, y, 1);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        this.board.handleTouch(x, y, 2);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.board.handleTouch(x, y, 3);
    }
}
