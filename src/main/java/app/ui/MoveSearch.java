package app.ui;

import java.util.ArrayList;

/**
 * Iskanje najboljse poteze racunalnika (minimax).
 */
public class MoveSearch{
	private final Board board; // kopija table
	private int player; // igralec na potezi
	private int depth;
	private int maxDepth;
	
	private int nodeCount = 0;
	private int elapsedMillis = 0;
	
	/**
	 * Poskusaj najti najboljso potezo na podlagi podane table.
	 * @param board igralna miza
	 * @param currentPlayer igralec na potezi
	 */
	public MoveSearch(Board board, int currentPlayer){
		// The search works on a copy it owns, so the caller's board is never changed by drops and
		// undos.
		this.board = new Board(board);
		this.player = currentPlayer;
	}
	
	/**
	 * Enako kot search, le za nasprotnika trenutnega igralca.
	 * @param moves poteze, ki jih ocenimo
	 * @param newMaxDepth najvecja globina iskanja
	 */
	public void searchAsOpponent(ArrayList<Move> moves, int newMaxDepth){
		// The current player is swapped to the opponent only for the duration of this search, then
		// restored.
		int tempPlayer = player;
		this.player = Board.opponent(player);
		search(moves, newMaxDepth);
		this.player = tempPlayer;
	}
	
	/**
	 * Oceni vse podane poteze za trenutnega igralca do podane globine.
	 * @param moves poteze, ki jih ocenimo
	 * @param newMaxDepth najvecja globina iskanja
	 */
	public void search(ArrayList<Move> moves, int newMaxDepth){
		long timeStart = System.currentTimeMillis();

		this.maxDepth = newMaxDepth;
		
		for(Move move : moves){
			scoreMove(move);
		}
		
		// Elapsed time adds up across calls and is never reset.
		this.elapsedMillis += (int)(System.currentTimeMillis() - timeStart);
	}
	
	public void scoreMove(Move move){
		// depth stays 1 when the first move already wins or maxDepth is 1 or less. Otherwise it
		// holds the deepest level minimax last set.
		depth = 1;
		board.dropPiece(move.column, player); // potezo naredi igralec, ki je trenutno na potezi, globina 1
		
		// izracunaj vrednost na tem zemljevidu
		int value = board.score();
		// ce se ni zmage, preisci globlje
		if(value != 1000000 && value != -1000000 && maxDepth > 1){
			depth = 2;
			value = minimax(Board.opponent(player), depth);
		}
		
		// The move must be undone after scoring so the shared copy is back to its original state
		// before the next move.
		board.undoMove(move.column);
		
		move.score = value;
		move.searchDepth = depth;
	}
	
	/**
	 * Minimax algoritem, do podane globine. Tabla je nespremenjena (pobrisana in vrnjena v prvo stanje).
	 * @param currentPlayer trenutnji igralec na potezi do iskanja te globine
	 * @param newDepth trenutna globina v rekurziji drevesa potez
	 * @return najboljsa vrednost za igralca na potezi
	 */
	public int minimax(int currentPlayer, int newDepth){
		// Player 1 maximises and player 2 minimises. The starting value is the worst result for
		// the player to move.
		int value = currentPlayer == 1 ? -1000000 : 1000000;
		depth = newDepth; // dejanska mozna globina enako kot trenutna
		
		for(int x=0; x<board.columns; x++){
			if(board.dropPiece(x, currentPlayer)){ // je mozno vstaviti figurko v ta stolpec
				nodeCount++;
				int newValue = board.score();
				
				// Each trial drop is undone right after it is scored, so the column loop always
				// sees the board as it was on entry.
				board.undoMove(x); // undo move
				
				if((currentPlayer == 1 && newValue == 1000000) || (currentPlayer == 2 && newValue == -1000000)){ // ce smo ze zmagali v tej potezi
					return newValue;
				}
				
				// racunalnik (1) zeli max vrednost drevesa, 2 (clovek) pa minimalno
				if((currentPlayer == 1 && newValue > value) || (currentPlayer == 2 && newValue < value)){
					value = newValue;
				}
			}
		}
		
		// nadaljuj v globino drevesa
		if(newDepth < maxDepth){
			// When going deeper, the one-ply scores are discarded and only the values returned by
			// recursion count. If every column is full, the worst-case starting value is returned.
			value = currentPlayer == 1 ? -1000000 : 1000000;
			for(int x=0; x<board.columns; x++){
				if(board.dropPiece(x, currentPlayer)){
					
					nodeCount++;
					
					// poskusaj se globlje => rekurzivno v drevo
					int newValue = minimax(Board.opponent(currentPlayer), newDepth + 1);
					
					board.undoMove(x); // undo move

					if((currentPlayer == 1 && newValue == 1000000) || (currentPlayer == 2 && newValue == -1000000)){ // ce smo ze zmagali v tej potezi
						return newValue;
					}
					// racunalnik (1) zeli max vrednost drevesa, 2 (clovek) pa minimalno
					if((currentPlayer == 1 && newValue > value) || (currentPlayer == 2 && newValue < value)){
						value = newValue;
					}
				}
			}
		}
		return value;
	}
	
	/**
	 * Poteza (stolpec) z oceno.
	 */
	public static class Move{
		public int column; // stolpec poteze
		
		public int score; // ocena poteze
		public int searchDepth; // globina iskanja v to smer
		
		public Move(int column){
			this.column = column;
			this.score = 0;
			this.searchDepth = 0;
		}
	}
}
