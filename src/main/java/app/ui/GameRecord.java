package app.ui;

import app.promo.StringUtil;
import app.ui.PuzzleCatalog.MoveHint;
import java.util.Random;

/**
 * Record of a game/puzzle session: mode, board state, counters and player slots.
 * Can be saved to and restored from a string.
 */
public class GameRecord {

    /**
     * Round counters kept with a game; encode writes all four fields as limit.side.count.used,
     * which decode reads back in that order.
     */
    public static class Counters {
        public int limit = 0; // wins needed
        public int side = 0;  // side that started the current round
        public int count = 0; // who-starts rule

	    void reset() {
		    limit = 0;
		    side = 0;
		    count = 0;
	    }

	    public String encode() {
		    return "" + limit + "." + side + "." + count + "." + used;
	    }

	    public int decode(String s) {
		    // Fields are zeroed first, so an empty or null string leaves all counters at 0 and
		    // still returns 0.
		    reset();
		    if (StringUtil.isEmpty(s)) return 0;
		    try {
			    String parts[] = StringUtil.split(s, '.', 4);
				limit   = Integer.parseInt(parts[0]);
				side    = Integer.parseInt(parts[1]);
			    count   = Integer.parseInt(parts[2]);
			    used    = Integer.parseInt(parts[3]);
			    return 0; // ok
		    } catch (Exception e) {
			    // A partly parsed string must not leave mixed values behind, so every field is
			    // zeroed again on failure.
			    reset();
			    return -99; // parse error
		    }
	    }

		/**
		 * Stays 0 outside puzzle mode; in a puzzle it drops below 0 once the budget is overspent.
		 */
		public int used = 0;    // puzzle: remaining move budget

    }

    /**
     * One of the two player seats; playerId 0 marks a human, any positive value is an AI level.
     */
    public static class PlayerSlot {
        public String name = "";
		public String iconKey = "";
		public int tokens = 0; // rounds won
		public int playerId = 0; // 0 human, else AI level

		public String encode() {
			// Name and icon key are escaped against '.', since '.' also separates the fields that
			// follow.
			return ""
				 + StringUtil.escapeField(name, '.')
				 + StringUtil.escapeField(iconKey, '.')
				 + tokens + "." + playerId + ".";
        }

	    void reset() {
		    name = "";
		    iconKey = "";
		    tokens = 0;
		    playerId = 0;
	    }

		public int decode(String s) {
			// As with Counters, empty input gives a human slot with empty name and zero tokens.
			reset();
			if (StringUtil.isEmpty(s)) return 0;
			try {
				// Expects exactly the four fields written by encode, in the same order.
				String parts[] = StringUtil.split(s, '.', 4);
				name        = parts[0];
				iconKey     = parts[1];
				tokens      = Integer.parseInt(parts[2]);
				playerId    = Integer.parseInt(parts[3]);
				return 0; // ok
			} catch (Exception e) {
				reset();
				return -99; // parse error
			}
		}
    }

    ///////////////////////////////////////////////////////////////////////

    /** Current game mode, 0 if none. */
    public int mode = 0;

    /** The board, notably with pieces, move history, and whose turn is it now. */
    public GameState state = null;

    public Counters limits = null;

    public PlayerSlot[] slots = null;



    //////////////////////////////////////////////////////////////////////

    // statistics key: "ia<level>" against an AI, "2pl" otherwise, "def" if not set up
    private String statsKey() {
        // All three parts are needed before a key can be built; a partly restored save falls back
        // to "def".
        if (state == null || this.slots == null || slots.length != 2 || limits == null)
            return "def";
        if (isHumanVsAi()) {
            // The AI level is read from the second slot only, since games against the AI put it
            // there.
            return "ia" + slots[1].playerId;
        } else {
            return "2pl";
        }

    }


	private void reset() {
		mode = 0;
		state = null;
		limits = null;
		slots = null;
	}

    /**
     * Plays the given column for the active player.
     * @return true if the move was played
     */
    public boolean applyMove(UiManager game, int column) {
        boolean ret = false;
        if (state != null && slots != null && slots.length == 2 && limits != null) {
            // Nothing changes unless the board accepts the column, so a full or invalid column
            // leaves counters alone.
            if (state.playMove(column)) {
                // puzzle: spend one move of the budget
                if (mode == 3
		            && state.turn == 2
		        ) {
                    // Runs after the move is played, when turn already names the next side; turn 2
                    // here means the human (side 1) just moved.
                    limits.used--;
                }

				// Status 1 or 2 names the side that won the round; 0 means it is still going.
				int endstat = state.getStatus();
				if (endstat == 1) {
					slots[0].tokens++;
				} else if (endstat == 2) {
					slots[1].tokens++;
				}

                // puzzles are not counted in the statistics
                if (endstat > 0 && mode != 3) {
                    // Statistics are written before the puzzle check, so a puzzle win never
                    // reaches them.
                    PlayerStats.recordResult(game, statsKey(), endstat, false);
                }

	            // puzzle solved within the move budget
	            if (endstat == 1
		            && mode == 3
		            && limits.used >= 0) {
		            game.getLevelProgress().recordStars();
                }


                ret = true;
            }
        }

        return ret;
    }

    public void assignPlayer(UiManager game, int playerId) {
        if (state == null || slots == null || slots.length != 2) {
            return;
        }
        int slot = 0;
        // Fills the second slot when the first one is human, otherwise replaces the AI in the
        // first slot.
        if (slots[0].playerId == 0) slot = 1;
        slots[slot].playerId = playerId;
        slots[slot].name = AiLogic.levelName(playerId);
        slots[slot].iconKey = game.getSaveData().getAiAvatarName();
    }

    public void startNextRound(UiManager game) {
        // Must read the finished board's status before it is replaced just below.
        int whoStarts = resolveSide(
            limits.count,
            limits.side,  // side that started the previous round
            state.getStatus() == 3 ? 0 : state.getStatus()  // a draw (status 3) is result 0
        );
        state = new GameState();
	    // Board is always 7 columns by 6 rows.
	    state.start(7, 6, whoStarts);
        // The new starting side is stored so the next round can work out its own starter from it.
        limits.side = whoStarts;
        PlayerStats.recordPlayed(game, statsKey());
    }

    /** returns currently active player Id. return 0 if none (e.g. status event?). */
    public int getCurrentPlayerId() {
        if (this.state == null || slots == null || slots.length != 2)
            return 0;
        if (state.turn == 1)
            return slots[0].playerId;
        else if (state.turn == 2)
            return slots[1].playerId;
        return 0;
    }

    /** Returns the first slot's player id if not 0, else the second one's; 1 if no game is set up. */
    public int getAiPlayerId() {
        // The first slot wins the check when both hold an AI.
        int firstId = 0;
        if (state != null
        && slots != null && slots.length == 2
        ) {
            firstId = slots[0].playerId;
            if (firstId != 0) return firstId;
            return slots[1].playerId; // 0 if 2 human players
        }
        // Returns 1, not 0, when no game is set up.
        return 1;
    }


    ///////////////////////////////////////////////////////////////////////////

    /** returns true if such game does not exist. */
    public boolean isUnset() {
        return mode == 0
            || state == null
            || limits == null
            || slots == null;
    }

	/** For game screen: returns true if the active slot is a human player, or if no game is set up. */
	public boolean isHumanTurn() {
	    if (state == null || slots == null || slots.length != 2) {
	        return true;
        }

		if (state.turn == 1) {
			return slots[0].playerId == 0;

		} else if (state.turn == 2) {
			return slots[1].playerId == 0;
		}

		// A turn value other than 1 or 2 is treated as a human turn.
		return true;
	}

    /** Returns true if game between a human player and an AI. */
    public boolean isHumanVsAi() {
	    if (state == null || slots == null || slots.length != 2) {
		    return false;
	    }

        int playerId1 = slots[0].playerId;
        int playerId2 = slots[1].playerId;
        // Two AIs, or two humans, give false.
        return  ( playerId1 == 0 && playerId2 > 0)
             || ( playerId2 == 0 && playerId1 > 0);
    }


    ///////////////////////////////////////////////////////////////////////////
    // data IO


    /**
     * @return A representation of the current game state as it must be saved.
     */
    public String toSaveString() {
        // Missing parts are written as empty fields, which parseSave reads back as null.
        String sState   = state    == null     ? "" : this.state.encode();
        String sLimits  = limits   == null     ? "" : this.limits.encode();
        String sSlot1   = slots    == null || slots[0] == null ? "" : this.slots[0].encode();
        String sSlot2   = slots    == null || slots[1] == null ? "" : this.slots[1].encode();

        // Field order must match the split in parseSave: version, mode, state, counters, slot 1,
        // slot 2.
        String ret = "FRv1|"
                  + mode      + "|"
                  + sState    + "|"
                  + sLimits   + "|"
                  + sSlot1    + "|"
                  + sSlot2    + "|"
                  ;
        ret = StringUtil.encode(ret);
        return ret;
	}


	/**
	 * Restores the game state from the given String.
	 * Typically loaded from a file or other persistent storage.
	 * @param storageString This String must match the String which was
	 * previously generated by the save method in order for the game to be restored correctly.
	 */
	public int parseSave(String storageString) {
        // Starts from an empty record, so any early return leaves no part of an older game behind.
        reset();

        if (StringUtil.isEmpty(storageString)) {
            // An empty save is not an error; the record simply stays unset.
            return 0; // ok
        }

		String desc = StringUtil.decode(storageString);
		if (desc == null) {
			return -1; // fail, couldn't parse
		}

        // Six fields at most; the trailing '|' written by toSaveString gives an empty tail.
        String parts[] = StringUtil.split(desc, '|', 6);
        if (parts == null) {
            return -2;
        }
        try {
            String vers = parts[0];
            // Any other prefix is refused before a field is read.
            if (!vers.equals("FRv1")) {
                return -3; // version incompatible
            }
            mode        = Integer.parseInt(parts[1]);
            String sState   = parts[2];
            String sLimits  = parts[3];
            String sSlot1   = parts[4];
            String sSlot2   = parts[5];
            if (!StringUtil.isEmpty(sState)) {
                this.state = new GameState();
                if (this.state.decode(sState) != 0) {
                    return -4;
                }
            }
            if (!StringUtil.isEmpty(sLimits)) {
                this.limits = new Counters();
                if (this.limits.decode(sLimits) != 0) {
                    return -5;
                }
            }
            // Slots are only restored when both are present; slot decode errors are not checked.
            if (!StringUtil.isEmpty(sSlot1) && !StringUtil.isEmpty(sSlot2)) {
                this.slots = new PlayerSlot[2];
                this.slots[0] = new PlayerSlot();
                this.slots[0].decode(sSlot1);
                this.slots[1] = new PlayerSlot();
                this.slots[1].decode(sSlot2);
            }
        } catch (Exception e) {
            reset();
            return -99;
        }

		return 0; // ok
	}

	public void onResume() {
	}

	public void onPause() {
	}

    // random side, unless the who-starts rule fixes it
    private static int pickStarter(Random r, int rule) {
        // Draws side 1 or 2; rules 4 and 5 override the draw.
        int ret = r.nextInt(2) + 1;
        if (rule == 4) {
            ret = 1;
        } else if (rule == 5) {
            ret = 2;
        }
        return ret;
    }

    /**
     * Picks the next round's starter from the who-starts rule, the previous starter and the last
     * result (0 draw, 1 or 2 winner).
     */
    private static int resolveSide(int rule, int prev, int resultCode) {
        int ret = 0;
        switch (rule) {
            case 1: // alternate
                ret = (prev == 1) ? 2 : 1;
                break;
            case 2: // loser of the last round
                // After a draw there is no loser, so the previous starter starts again.
                if (resultCode == 0) {
                    ret = prev;
                } else {
                    // Example: side 1 won, so side 2 starts.
                    ret = (resultCode == 1) ? 2 : 1;
                }
                break;
            case 3: // winner of the last round
                // After a draw the previous starter keeps the first move.
                ret = (resultCode != 0) ? resultCode : prev;
                break;
            case 4: // first player
                ret = 1;
                break;
            case 5: // second player
                ret = 2;
                break;
            default:
                ret = 1;
                break;
        }
        return ret;
    }


    ///////////////////////////////////////////////////////////////////////

    public int getWinningSide() {
	    if (this.state == null || this.slots == null || slots.length != 2 || limits == null)
		    return 0; // no game
	    // Slot 1 is checked first, so it wins if both reach the limit.
	    if (this.slots[0].tokens >= limits.limit) return 1;
	    if (this.slots[1].tokens >= limits.limit) return 2;
	    return 0;
    }


    public String getModeKey() {
        if (mode == 1)
            return "game_mode1pl";
        else if (mode == 2)
            return "game_mode2pl";
        else if (mode == 3)
            return "game_modePuzzle";
        else
            return "game_null";
    }

	public void undoMove(UiManager game) {
		if (this.state == null || this.slots == null || this.slots.length != 2
        || limits == null)
			return;
		int endstat = this.state.getStatus();
		// Results are withdrawn from the statistics before the move is undone, while the end
		// status is still readable.
		if (endstat > 0 && mode != 3) {
			PlayerStats.recordResult(game, statsKey(), endstat, true);
		}
		if (endstat == 1) {
		    slots[0].tokens--;
		} else if (endstat == 2) {
			slots[1].tokens--;
		}
		// The round status must be read before this undo.
		state.undoMove();

		// puzzle: give the move back to the budget
		if (mode == 3 && state.turn == 1) {
		    limits.used++;
        }
	}

	public void startOnePlayer(UiManager game) {
		SaveManager prefs = game.getSaveData();
		int whoStarts = pickStarter(game.getRandom(), prefs.whoStarts);
		this.mode = 1;

		state = new GameState();
		state.start(7, 6, whoStarts);
		this.limits = new Counters();
		// The starter is taken from the board so resolveSide gets the right side next round.
		this.limits.side    = state.turn;
		this.limits.limit   = prefs.numWins;
		this.limits.count   = prefs.whoStarts;

		this.slots = new PlayerSlot[2];
		this.slots[0] = new PlayerSlot();
		this.slots[0].playerId = 0; // human
		this.slots[0].name    = prefs.playerName0;
		this.slots[0].iconKey = prefs.playerAvatar0;
		if (StringUtil.isEmpty(this.slots[0].name)) {
		    // Falls back to a translated default name when none is stored.
		    this.slots[0].name = game.translate("setplayers_player");
        }
		this.slots[1] = new PlayerSlot();
		int aiLevel = prefs.aiLevel;
		this.slots[1].playerId = aiLevel;
		this.slots[1].name = AiLogic.levelName(aiLevel);
		this.slots[1].iconKey = prefs.getAiAvatarName();
        PlayerStats.recordPlayed(game, statsKey());
	}

	public void start2Players(UiManager game) {
		SaveManager prefs = game.getSaveData();
		int whoStarts = pickStarter(game.getRandom(), prefs.whoStarts);
		this.mode = 2;

		state = new GameState();
	    state.start(7, 6, whoStarts);
		this.limits = new Counters();
		this.limits.side    = state.turn;
		this.limits.limit   = prefs.numWins;
		this.limits.count   = prefs.whoStarts;

		this.slots = new PlayerSlot[2];
		this.slots[0] = new PlayerSlot();
		this.slots[0].playerId = 0; // human
		this.slots[0].name    = prefs.playerName1;
	    this.slots[0].iconKey = prefs.playerAvatar1;
		this.slots[1] = new PlayerSlot();
		this.slots[1].playerId = 0; // human
		this.slots[1].name    = prefs.playerName2;
		this.slots[1].iconKey = prefs.playerAvatar2;
        PlayerStats.recordPlayed(game, statsKey());
	}

	public void startAiGame() {
		this.mode = 2;

		state = new GameState();
	    state.start(7, 6, 1);
		this.limits = new Counters();
		this.limits.side    = state.turn;
		// A target this high means no side should reach it in practice, so rounds keep going.
		this.limits.limit   = 9999999;

		this.slots = new PlayerSlot[2];
		this.slots[0] = new PlayerSlot();
		this.slots[0].playerId = 1;
		this.slots[0].name    = "IA1";
		this.slots[1] = new PlayerSlot();
		this.slots[1].playerId = 1;
		this.slots[1].name    = "IA2";
    }

	public void startPuzzle(UiManager game, MoveHint hint) {

		SaveManager prefs = game.getSaveData();

		this.mode = 3;

		state = new GameState();
	    state.start(7, 6, 1);
		this.limits = new Counters();
		this.limits.side    = state.turn;
		this.limits.count   = 1;
		this.limits.limit   = 1;

		this.slots = new PlayerSlot[2];
		this.slots[0] = new PlayerSlot();
		this.slots[0].playerId = 0; // human
		this.slots[0].name    = prefs.playerName0;
		this.slots[0].iconKey = prefs.playerAvatar0;
		if (StringUtil.isEmpty(this.slots[0].name)) {
		    this.slots[0].name = game.translate("setplayers_player");
        }
		this.slots[1] = new PlayerSlot();
		// Level 10 stands in as the puzzle opponent.
		this.slots[1].playerId = 10;
		this.slots[1].name    = "name";
		this.slots[1].iconKey = "0";


		// setup this game with hint!
		if (hint.moves != null) {
			// Hint moves go through applyMove, so counters and puzzle checks run on them too.
			for (Integer c : hint.moves) {
				applyMove(game, c);
			}
		}
		// The move history is cleared so the player cannot undo the hint moves.
		state.moveStack.clear();
		// The budget is set last, after the hint moves were played through applyMove.
		limits.used = hint.maxMoves;
	}


}
