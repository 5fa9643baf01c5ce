/*
 * Tracks one game: the board, whose turn it is, a status code and the stack of columns played.
 * playMove drops a piece, records the column, passes the turn and rechecks the status, and
 * undoMove reverses those steps from the top of the stack. encode and decode turn the whole state
 * into a semicolon-separated string and back. Moves are refused until start or a successful decode
 * has created the board and the move stack.
 */
package app.ui;

import com.badlogic.gdx.math.GridPoint2;

import app.dialog.IntListCodec;
import app.promo.StringUtil;

import java.util.ArrayList;

public class GameState {
    public Board board = null;
    public int turn = 0;
    public int status = 0; // 0=playing, 1=win1, 2=win2, 3=draw 
    /**
     * Columns in play order, with the last move on top; it stays null until start or decode
     * creates it.
     */
    public ArrayList<Integer> moveStack = null;

    public void start (int columns, int rows, int whoStarts) {
        board = new Board(columns, rows);
        this.turn = whoStarts;
        moveStack = new ArrayList<Integer>();
    }

    public boolean canPlayColumn(int column) {
        // A column is playable only while status is 0, the index is on the board and its height is
        // below the row count; on a 6-row board, a column of height 6 is full.
        return board!=null && status==0 && column>=0 && column<board.columns &&
               board.heightOf(column) < board.rows;
    }

    public ArrayList<GridPoint2> getHighlightCells() {
        // Winning cells are gathered only after a win; a draw or a game in progress returns null
        // rather than an empty list.
        if (board != null && (status==1 || status==2)) {
            ArrayList<GridPoint2> list = new ArrayList<GridPoint2>();
            board.collectWinningPoints(list);
            return list;
        }
        return null;
    }

    public String encode()
    {
        String boardEnc, movesEnc;
        boardEnc = board==null ? "" : board.encode();
        movesEnc = moveStack!=null ? IntListCodec.join(moveStack, '.') : "";
        // The layout is tag;board;turn;status;moves; with moves joined by dots, so a reset state
        // with no board encodes as F4V1;;0;0;;.
        return "F4V1;" + boardEnc + ";" + turn + ";" + status + ";" + movesEnc + ";";
    }
    
    private void updateStatus() {
        // A decided status is kept; only undoMove, reset or decode changes it again.
        if (board==null || status !=0)
            return;
        int score = board.score();
        // A score of exactly 1000000 or -1000000 is taken as a win for player 1 or 2; any other
        // score goes on to the draw check.
        if (score == 1000000)
            status = 1;
        else if (score == -1000000)
            status = 2;
        else {
            boolean canMove = false;
            for (int col=0; col<board.columns; col++)
                if (canPlayColumn(col)) {
                    canMove = true;
                    break;
                }
            // With no win and no playable column, the game is a draw.
            if (!canMove)
                status = 3;
        }
    }

    public int getStatus() {
        return status;
    }

    public int decode(String info) {
        int rc;
        String boardEnc, movesEnc;
        String[] parts;
        // State is cleared first, so every failure return leaves the game empty; an empty string
        // returns 0 with nothing loaded.
        reset();
        if (StringUtil.isEmpty(info))
            return 0;    //no info
        parts = StringUtil.split(info, ';', 5);
        if (parts==null)
            return -2;   //bad format
        try {
            if (!parts[0].equals("F4V1"))
                return -3;   //incompatible format
            
            boardEnc = parts[1];
            turn = Integer.parseInt(parts[2]);
            status = Integer.parseInt(parts[3]);
            movesEnc = parts[4];
            rc = 0;
            // An empty board part is accepted, so the board stays null while turn, status and
            // moves are still restored.
            if (!StringUtil.isEmpty(boardEnc)) {
                board = new Board();
                rc = board.parse(boardEnc);
                if (rc!=0) {
                    reset();
                    return -4;   //bad board
                }
            }
            moveStack = IntListCodec.split(movesEnc, '.');
            
            return rc;
        }
        catch (Exception ex) {
            // A non-numeric turn or status, or any other exception during parsing, ends here and
            // clears the state again.
            reset();
            return -99;
        }
    }

    /**
     * Returns -1 when there is no board or no move yet.
     */
    public int getLastMove() {
        return (board==null || moveStack==null || moveStack.size()==0) ? -1 : moveStack.get(moveStack.size()-1);
    }
    
    public boolean playMove(int column) {
        // dropPiece is tried only after the other checks pass, and a false from it leaves the
        // stack and the turn unchanged.
        if (board==null || moveStack==null || status!=0 || !board.dropPiece(column, turn))
            return false;
        moveStack.add(column);
        turn = Board.opponent(turn);
        // The turn passes before the status check, so after a winning move the turn names the
        // loser, not the winner.
        updateStatus();
        return true;
    }
    
    public void undoMove() {
        if (board==null || moveStack==null || moveStack.size()<=0)
            return;
        int column = moveStack.get(moveStack.size()-1);
        board.undoMove(column);
        turn = Board.opponent(turn);
        moveStack.remove(moveStack.size()-1);
        // playMove adds moves only while status is 0, so the position before the last move was
        // still undecided.
        status = 0;
    }
    
    public void reset()
    {
        board = null;
        turn = 0;
        status = 0; // 0=playing, 1=win1, 2=win2, 3=draw 
        moveStack = null; 
    }

}
