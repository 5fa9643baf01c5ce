/*
 * Chooses a column for the AI to play on a Board. chooseMove lists the open columns and runs
 * MoveSearch passes at 1, 2, 3, 5 and 7, plus 9 for level 10 late in a game. It returns early when
 * a pass scores a sure win (findForced) or leaves one non-losing or tie-broken column
 * (resolveForced). Lower levels stop sooner with random picks from pickWithChance, so the level
 * sets both how far the search goes and how often it is skipped. Side 1 prefers high scores and
 * side 2 low ones, and 1000000 in either sign marks a decided move.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Random;

/**
 * Represents the logic part of the AI, and ONLY works with a Board.
 * Contains the logic of the black box: it takes as param a board, chooses the
 * play, and returns it.
 *
 */
public class AiLogic {

    /**
     * Level constants that chooseMove compares AILevel against; levelName names the same range 1
     * to 10.
     */
    private static int levelOne     = 1;
    private static int levelTwo     = 2;
    private static int levelThree   = 3;
    private static int levelFour    = 4;
    private static int levelFive    = 5;
    private static int levelSix     = 6;
    private static int levelSeven   = 7;
    private static int levelEight   = 8;
    private static int levelNine    = 9;
    private static int levelTen     = 10;


    /**
     * Drops every move scored 1000000 or more, but only when some, not all, are. Example: scores
     * [1000000, 5, 1000000] become [5], while [1000000, 1000000] is left as is, so the list is
     * never emptied.
     */
    private static void removeBlocked(ArrayList<MoveSearch.Move> cl) {
		// drop moves scored at or above 1000000, unless every move is scored so
		int nblocked = 0;
	    for (MoveSearch.Move c : cl) {
		    if (c.score >= 1000000)  nblocked++;
	    }
	    if (nblocked < 1 || nblocked == cl.size()) return;  // no changes

		// Walks backwards so remove(i) only shifts elements that have already been checked.
		for (int i = cl.size() - 1; i >= 0; i--) {
			if (cl.get(i).score >= 1000000) cl.remove(i);
		}
    }


    /**
     * Counts moves scored as a sure loss for side: -1000000 for side 1, +1000000 for side 2. If
     * all moves but one are losses, it returns that column. If all are losses, it breaks the tie
     * by searchDepth and calls pickBest. Otherwise it returns -1 for undecided. A one-move list
     * with no loss gives 0 == size - 1, so that lone column is returned.
     */
    private static int resolveForced(Random r, ArrayList<MoveSearch.Move> cl, int side) {
	    int SCORE_SURE_LOSE_REMOVE = (side == 1)
            ? -1000000 : 1000000;
	    int nblocked = 0;
	    int onlyunblocked = -1;
	    for (MoveSearch.Move move : cl) {
		    if (move.score == SCORE_SURE_LOSE_REMOVE) {
			    nblocked++;
		    } else {
			    // Keeps the last non-losing column seen; it is only used when exactly one exists.
			    onlyunblocked = move.column;
		    }
	    }
	    if (nblocked == cl.size() - 1) { // all blocked but one
		    return onlyunblocked;
	    } else if (nblocked == cl.size()) {  // all blocked
		    // break the tie by search depth
		    for (MoveSearch.Move m : cl) {
			    if (side == 1) {
				    // Adding (side 1) or subtracting (side 2) searchDepth favours the loss with
				    // the larger depth. Example: for side 1, depths 3 and 7 give -999997 and
				    // -999993, so pickBest takes the second.
				    m.score += m.searchDepth;
			    } else {
				    m.score -= m.searchDepth;
			    }
		    }
		    return pickBest(r, cl, side);
	    }
	    return -1;
    }

    /**
     * Calculates a move for the AI, considering its AI-level.
     */
    public static int chooseMove(
            Random r,
            Board board,
            int side,
            int AILevel
    ) {
        // Used to test the opponent's win after the searchAsOpponent pass.
        int opp = Board.opponent(side);

	    // list of possible moves
	    ArrayList<MoveSearch.Move> cl = new ArrayList<>();
	    for (int c = 0; c < board.columns; c++) {
		    if (board.isColumnOpen(c)) {
				cl.add(new MoveSearch.Move(c));
		    }
	    }

        // Single move
	    if (cl.size() == 1) {
		    // With one open column there is nothing to search or randomize.
		    return cl.get(0).column;
	    }

	    // weak levels: chance of a random move
		if (AILevel <= levelThree) {
			// r100 is 0..99, so <= 30 matches 31 values. Level 1 plays a uniformly random open
			// column 31% of the time, level 2 16% and level 3 6%.
			int r100 = r.nextInt(100);
			if (AILevel == levelOne && r100 <= 30) {
				return  cl.get(r.nextInt(cl.size())).column;
			}
			if (AILevel == levelTwo && r100 <= 15) {
				return  cl.get(r.nextInt(cl.size())).column;
			}
			if (AILevel == levelThree && r100 <= 5) {
				return  cl.get(r.nextInt(cl.size())).column;
			}
		}

        // randomization when no piece on board
        int moveCount = board.countPieces();
		if (moveCount == 0) {
			// strong levels play the center, weaker ones may pick a neighbour column
		    int r100 = r.nextInt(100);
		    int r100b = r.nextInt(100);
			// The centre column, e.g. 3 on a 7-column board.
			int col = board.columns / 2;
			// Levels 7 and up always open in the centre. Levels 4 to 6 take it when r100 > 40
			// (59%) and levels 1 to 3 when r100 > 70 (29%). Otherwise r100b picks col - 1 or,
			// after col++, col + 1 at even odds.
			if (AILevel < levelSeven) {
				if (AILevel >= levelFour) {
	                if (r100 > 40) {
	                    return col;
	                } else if (r100b > 50) {
	                    return col - 1;
	                }
				} else {
					if (r100 > 70) {
						return col;
					} else if (r100b > 50) {
					    return col - 1;
	                }
				}
				col++;
			}
            return col;

		} else { // search

            // One MoveSearch serves every pass below; each check reads the Move scores in cl right
            // after the pass before it.
            MoveSearch search = new MoveSearch(board, side);

            search.search(cl, 1);
            int forcedCol = findForced(cl, side); // winning col
            if (forcedCol >= 0) return forcedCol;  // play it

			// Searching as the opponent and testing findForced with opp finds a column where opp
			// would win next. Returning it occupies that column first.
			search.searchAsOpponent(cl, 1);
            forcedCol = findForced(cl, opp);  // opponent's winning col
			if (forcedCol >= 0) return forcedCol;  // block it

			search.search(cl, 2);
			// After the depth-2 pass, if every move but one loses, that one is played without any
			// randomness.
			forcedCol = resolveForced(r, cl, side);
			if (forcedCol >= 0) return forcedCol;

            search.search(cl, 3);
			forcedCol = findForced(cl, side); // winning col
			if (forcedCol >= 0) return forcedCol;  // play it

			int proposedCol = resolveForced(r, cl, side);
			if (proposedCol >= 0) return proposedCol;
			// Levels 1 to 4 may play a random non-losing move at chance 100, 70, 40 or 15. If no
			// such move is found, the search goes on.
			if (AILevel <= levelFour) { // weaker levels: chance of a random non-losing move
				if (AILevel == levelOne)  {
					proposedCol = pickWithChance(r, cl, side, 100);
                } else if (AILevel == levelTwo) {
					proposedCol = pickWithChance(r, cl, side, 70);
				} else if (AILevel == levelThree) {
					proposedCol = pickWithChance(r, cl, side, 40);
				}
				if (AILevel == levelFour) {
					proposedCol = pickWithChance(r, cl, side, 15);
				}
				if (proposedCol >= 0) return proposedCol;
			}

			// Pruning before the deeper pass leaves fewer moves to search.
			removeBlocked(cl);
			search.search(cl, 5);
            proposedCol = findForced(cl, side);

			if (proposedCol >= 0) return proposedCol;
            proposedCol = resolveForced(r, cl, side);
			if (proposedCol >= 0) return proposedCol;




			// Levels 5 to 7 get their random chance only after the depth-5 pass, so they play
			// better-informed moves.
			if (AILevel <= levelSeven) {
				if (AILevel == levelFive) {
					proposedCol = pickWithChance(r, cl, side, 40);
				} else if (AILevel == levelSix) {
					proposedCol = pickWithChance(r, cl, side, 20);
				} else if (AILevel == levelSeven) {
					proposedCol = pickWithChance(r, cl, side, 1);
				}
				if (proposedCol >= 0) return proposedCol;
			}

			removeBlocked(cl);
			search.search(cl, 7);
            proposedCol = findForced(cl, side);
			if (proposedCol >= 0) return proposedCol;

            proposedCol = resolveForced(r, cl, side);
			if (proposedCol >= 0) return proposedCol;



			if (AILevel <= levelTen) {
				if (AILevel == levelEight) {
					proposedCol = pickWithChance(r, cl, side, 20);
				} else if (AILevel == levelNine) {
					proposedCol = pickWithChance(r, cl, side, 10);
				} else if (AILevel == levelTen) {
                    // Level 10 with at least 10 pieces down and fewer than 4 open columns searches
                    // at 9. If that decides nothing, proposedCol is still -1 and the choice falls
                    // to pickBest.
                    if (board.countPieces() >= 10 && cl.size() < 4) {
                        // few moves left: search deeper
                        removeBlocked(cl);
                        search.search(cl, 9);
                        proposedCol = findForced(cl, side);
                        if (proposedCol >= 0) return proposedCol;
                        proposedCol = resolveForced(r, cl, side);
                        if (proposedCol >= 0) return proposedCol;

                    } else {
                        proposedCol = pickWithChance(r, cl, side, 1);
                    }
                }
				if (proposedCol >= 0) return proposedCol;
			}

			// Reached by levels 8 to 10 when no random pick was made, and by any level above 10.
			return pickBest(r, cl, side);
		}
    }


    // returns the column scored as a sure win for side, or -1
    private static int findForced(ArrayList<MoveSearch.Move> cl, int side) {
        int SCORE_SURE_WIN = (side == 1)
            ? 1000000 : -1000000;
        for (MoveSearch.Move c : cl) {
            if (c.score == SCORE_SURE_WIN) return c.column;
        }
        return -1;
    }

    /**
     * Keeps the strictly best score for side, the maximum for side 1 and the minimum for side 2,
     * then picks uniformly among all moves that share it. Example: side 2 with scores [3, -5, -5]
     * picks randomly between the last two columns. Assumes cl is not empty.
     */
    private static int pickBest(Random r, ArrayList<MoveSearch.Move> cl, int side) {
        int iBest = cl.get(0).column;
        int scoreBest = cl.get(0).score;
        for (MoveSearch.Move c : cl) {
            int sc = c.score;
            if (side == 1) {
                if (sc > scoreBest) {
                    iBest = c.column;
                    scoreBest = sc;
                }
            } else if (side == 2) {
                if (sc < scoreBest) {
                    iBest = c.column;
                    scoreBest = sc;
                }
            }
        }
        // pick randomly among equally scored best moves
        ArrayList<Integer> ties = new ArrayList<>();
        for (MoveSearch.Move c : cl) {
            if (c.score == scoreBest) ties.add(c.column);
        }
        if (ties.size() > 1) {
            iBest = ties.get(r.nextInt(ties.size()));
        }
        return iBest;
    }

    /**
     * nextInt(100) <= chance randomizes with probability (chance + 1) / 100, so a chance of 100
     * always randomizes. It then makes up to 20 random draws, repeats allowed, for a move not
     * scored as a sure loss, and returns -1 if none turns up. Otherwise it returns pickBest.
     */
    private static int pickWithChance(Random r, ArrayList<MoveSearch.Move> cl, int side, int chance) {
        int blocked;
        if (r.nextInt(100) <= chance) {
            blocked = (side == 1) ? -1000000 : +1000000;
            // try a few random moves that are not sure losses
            for (int i = 0; i < 20; i++) {
                int iNext = r.nextInt(cl.size());
                MoveSearch.Move cNext = cl.get(iNext);
                if (cNext.score != blocked)
                    return cNext.column;
            }
            return -1;
        } else {  // otherwise pick the best move
            return pickBest(r, cl, side);
        }
    }


    ////////////////////////////////////////////////////////////////////



    public static String levelName(int iLvl) {
        // Levels 1 to 10 have fixed names; any other value gets a generic label that carries the
        // number.
        switch (iLvl) {
            case 1: return "Baby";
            case 2: return "Eniac";
            case 3: return "Colossus";
            case 4: return "Pegasus";
            case 5: return "Mother";
            case 6: return "Hal9000";
            case 7: return "Deepblue";
            case 8: return "JARVIS";
            case 9: return "Matrix";
            case 10: return "Skynet";
            default: return "AI " + iLvl;
        }
    }

    /**
     * Builds the translated ia_label, the level number, " : " and the level's name, e.g. "<label>
     * 3 : " plus levelName(3).
     */
    public static String levelLabel(int level, UiManager game) {
        return game.translate("ia_label") + " "
                + level + " : " + levelName(level);
    }
}
