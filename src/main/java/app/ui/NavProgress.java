/*
 * Holds the chapter and level shown on a map and persists them per map, under "levelnav" followed
 * by the map id read from save data on each reset. Setters save at once, and setChapter also goes
 * back to level 1. load re-reads the map id, then restores an encoded "chapter|level" string,
 * keeping 1 and 1 when it is missing or malformed.
 */
package app.ui;

import app.promo.StringUtil;
import com.badlogic.gdx.Preferences;

public class NavProgress {
    private int chapter;
    private int level;
    private final UiManager game;
    private final Preferences prefs;
    private String mapId = "";

    public NavProgress(UiManager game) {
        this.game = game;
        this.prefs = this.game.getPreferences();
        this.reset();
    }

    /**
     * Writes under the mapId captured at the last reset or load, not the save data's current one.
     */
    private synchronized void save() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.chapter);
        sb.append("|");
        sb.append(this.level);
        String str = StringUtil.encode(sb.toString());
        StringBuilder key = new StringBuilder();
        key.append("levelnav");
        key.append(this.mapId);
        this.prefs.putString(key.toString(), str);
        this.prefs.flush();
    }

    private void reset() {
        this.chapter = 1;
        this.level = 1;
        mapId = game.getSaveData().getMapId();
    }

    public synchronized int getLevel() {
        return this.level;
    }

    public synchronized void setLevel(int val) {
        this.level = val;
        this.save();
    }

    public synchronized int getChapter() {
        return this.chapter;
    }

    public synchronized void setChapter(int val) {
        this.chapter = val;
        this.level = 1;
        this.save();
    }

    public synchronized void load() {
        this.reset();
        StringBuilder key = new StringBuilder();
        key.append("levelnav");
        key.append(mapId);
        String str = this.prefs.getString(key.toString());
        if(StringUtil.isEmpty(str)) {
            this.reset();
        }

        // Errors are swallowed; if the chapter parses but the level does not, the new chapter
        // stays with level 1.
        try {
            str = StringUtil.decode(str);
            if(!StringUtil.isEmpty(str)) {
                String[] toks = StringUtil.split(str, '|');
                if(toks != null && toks.length == 2) {
                    this.chapter = Integer.parseInt(toks[0]);
                    this.level = Integer.parseInt(toks[1]);
                }
            }
        } catch (Exception ignored) { }
    }
}
