/*
 * Keeps one player's placing counts, stored under the preference key stats_ plus the given key as
 * a pipe-separated record run through StringUtil.encode. load resets the counts and then reads the
 * record, and save writes it and flushes. The static helpers each load a fresh instance, change
 * one count and save, and return -1 without saving if load fails.
 */
package app.ui;

import app.promo.StringUtil;
import com.badlogic.gdx.Preferences;

public class PlayerStats {
    public int played;
    public int firstPlaces;
    public int secondPlaces;
    public int thirdPlaces;
    private final UiManager game;
    private final String statsKey;

    public PlayerStats(UiManager game, String statsKey) {
        this.reset();
        this.game = game;
        this.statsKey = statsKey;
    }

    private void reset() {
        this.played = 0;
        this.firstPlaces = 0;
        this.secondPlaces = 0;
        this.thirdPlaces = 0;
    }

    /**
     * Counts placings only; played is not included.
     */
    public int total() {
        return this.firstPlaces + this.secondPlaces + this.thirdPlaces;
    }

    // returns 0 on success, -1 for an unknown format version, -2 if parsing failed
    public int load() {
        this.reset();
        String statsString = this.game.getPreferences().getString(
                "stats_" + this.statsKey, "");
        if (!StringUtil.isEmpty(statsString)) {
            statsString = StringUtil.decode(statsString);
            // Fields in order are version, played, first, second and third places, the same order
            // save writes them.
            String[] stringArray = StringUtil.split(statsString, '|', 5);
            if (stringArray != null) {
                try {
                    // Only version 1 is read; any other version returns -1 with every count left
                    // at zero by the reset above.
                    if (Integer.parseInt(stringArray[0]) != 1) {
                        return -1;
                    }
                    this.played = Integer.parseInt(stringArray[1]);
                    this.firstPlaces = Integer.parseInt(stringArray[2]);
                    this.secondPlaces = Integer.parseInt(stringArray[3]);
                    this.thirdPlaces = Integer.parseInt(stringArray[4]);
                } catch (final Exception exception) {
                    this.reset();
                    return -2;
                }
            }
        }
        // An absent or empty stored string also returns 0 with every count at zero, so a new key
        // starts clean.
        return 0;
    }

    public void save() {
        String statsString = StringUtil.encode(
                "1|" + this.played + "|" + this.firstPlaces + "|"
                        + this.secondPlaces + "|" + this.thirdPlaces + "|"
        );
        Preferences prefs = this.game.getPreferences();
        prefs.putString("stats_" + this.statsKey, statsString);
        prefs.flush();
    }

    public static int recordPlayed(UiManager uiManager, String key) {
        PlayerStats playerStats = new PlayerStats(uiManager, key);
        if (playerStats.load() != 0) {
            return -1;
        }
        ++playerStats.played;
        playerStats.save();
        return 0;
    }

    public static int recordResult(UiManager uiManager, String key, int place,
                                   boolean old) {
        PlayerStats playerStats = new PlayerStats(uiManager, key);
        if (playerStats.load() != 0) {
            return -1;
        }
        // old true takes a result back out: place 2 with old true lowers secondPlaces by one. A
        // place outside 1 to 3 changes nothing but is still saved.
        int increment = 1;
        if (old) {
            increment = -1;
        }
        if (place == 1) {
            playerStats.firstPlaces += increment;
        } else if (place == 2) {
            playerStats.secondPlaces += increment;
        } else if (place == 3) {
            playerStats.thirdPlaces += increment;
        }
        playerStats.save();
        // These calls run after the save and regardless of old. Place 1 calls queryValue(7) twice,
        // place 2 calls queryValue(8) once and place 3 makes no call.
        if (place == 1) {
            uiManager.queryValue(7);
            uiManager.queryValue(7);
        } else if (place == 2) {
            uiManager.queryValue(8);
        }
        return 0;
    }
}
