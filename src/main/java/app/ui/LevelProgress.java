/*
 * Keeps the player's place as a page (chapter) and level and saves it to Preferences as one
 * encoded "page|level" string under "levelprog"; per-level and per-page star counts live under
 * their own keys. Constructors never read storage, so load must be called to restore a saved
 * place. advance and copyFrom save after every change, while recordStars and completedLevels share
 * ProgressCounter's encoded counter format.
 */
package app.ui;

import app.promo.StringUtil;
import com.badlogic.gdx.Preferences;

public class LevelProgress {
    private int page; //chapter
    private int level;
    private UiManager game;
    private Preferences prefs;

    public LevelProgress(UiManager game) {
        this.attach(game);
    }

    public LevelProgress(UiManager game, int page) {
        this.attach(game);
        this.page = page;
        this.level = 1;
    }

    public LevelProgress(UiManager game, int page, int level) {
        this.attach(game);
        this.page = page;
        this.level = level;
    }

    /**
     * Every constructor runs this first, so fields hold page 1, level 1 before any explicit
     * values.
     */
    private void attach(UiManager game) {
        this.game = game;
        this.prefs = this.game.getPreferences();
        this.reset();
    }

    /**
     * Writes text such as "2|37", passed through StringUtil.encode, and flushes at once.
     */
    private synchronized void save() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.page);
        sb.append("|");
        sb.append(this.level);
        String str = StringUtil.encode(sb.toString());
        this.prefs.putString("levelprog", str);
        this.prefs.flush();
    }

    private void reset() {
        this.page = 1;
        this.level = 1;
    }

    public synchronized int getLevel() {
        return this.level;
    }

    public synchronized int getPage() {
        return this.page;
    }

    public ProgressCounter getLevelStars() {
        // Values that fail to decode or parse give count 0.
        return new ProgressCounter(this.prefs.getString(levelKey(this.page, this.level)));
    }


    public ProgressCounter getPageStars() {
        return new ProgressCounter(this.prefs.getString(pageKey(this.page)));
    }

    public synchronized void copyFrom(NavProgress other) {
        this.page = other.getChapter();
        this.level = other.getLevel();
        this.save();
    }

    /**
     * Starts from page 1, level 1 and replaces them only when the decoded text splits on | into
     * exactly two parts. Errors are swallowed, so a bad level after a good page leaves that page
     * with level 1.
     */
    public synchronized void load() {
        this.reset();
        String str = this.prefs.getString("levelprog");
        if(StringUtil.isEmpty(str)) {
            this.reset();
        }

        try {
            str = StringUtil.decode(str);
            if(!StringUtil.isEmpty(str)) {
                String[] parts = StringUtil.split(str, '|');
                if(parts != null && parts.length == 2) {
                    this.page = Integer.parseInt(parts[0]);
                    this.level = Integer.parseInt(parts[1]);
                }
            }
        } catch (Exception ignored) { }
    }

    /**
     * Level 100 moves on to level 1 of the next page, and page 5 level 100 wraps to page 1 level
     * 1; for example (3, 100) becomes (4, 1). Saves every time and always returns true.
     */
    public synchronized boolean advance() {
        if(this.level >= 100) {
            if(this.page >= 5) {
                this.page = 1;
                this.level = 1;
            } else {
                ++this.page;
                this.level = 1;
            }
        } else {
            ++this.level;
        }

        this.save();
        return true;
    }

    /**
     * Keys look like "pr_p_2" here and "pr_l_2_37" for levels.
     */
    private static String pageKey(int page) {
        StringBuilder sb = new StringBuilder();
        sb.append("pr_p_");
        sb.append(page);
        return sb.toString();
    }

    private static String levelKey(int page, int level) {
        StringBuilder sb = new StringBuilder();
        sb.append("pr_l_");
        sb.append(page);
        sb.append("_");
        sb.append(level);
        return sb.toString();
    }

    /**
     * Counts only when the level's stored count is not exactly 1: a first completion lifts it from
     * 0 to 1 and adds one to the page total, and later calls for that level change nothing.
     */
    public void recordStars() {
        ProgressCounter levelStars = this.getLevelStars();
        if(levelStars.count != 1) {
            ProgressCounter pageStars = this.getPageStars();
            ++levelStars.count;
            ++pageStars.count;
            this.prefs.putString(levelKey(this.page, this.level), levelStars.toText());
            this.prefs.putString(pageKey(this.page), pageStars.toText());
            this.prefs.flush();
            // When the current millisecond ends in 0, about one call in ten, the page and its new
            // total go to queryValueFor with code 6 in a tag built from the game name.
            long millis = System.currentTimeMillis();
            if(millis % 10L == 0L) {
                StringBuilder tag = new StringBuilder();
                tag.append(this.game.getName());
                tag.append("_StatsPack_10|");
                tag.append(this.page);
                tag.append("|");
                tag.append(pageStars.count);
                this.game.queryValueFor(6, tag.toString());
            }

        }
    }

    /**
     * Index i holds level i of the page for i from 1 to 100 and index 0 stays false; a level is
     * completed when its stored text equals the encoding of count 1.
     */
    public static boolean[] completedLevels(UiManager game, int page) {
        String completed = (new ProgressCounter(1)).toText();
        boolean[] vals = new boolean[101];
        Preferences prefs = game.getPreferences();

        for(int i = 1; i <= 100; ++i) {
            String text = prefs.getString(levelKey(page, i));
            vals[i] = completed.equals(text);
        }

        return vals;
    }

    /**
     * parse treats any decode or number failure as count 0; toText writes the count as encoded
     * decimal text.
     */
    public static class ProgressCounter {
        int count;

        public void reset() {
            this.count = 0;
        }

        void parse(String str) {
            this.reset();

            try {
                str = StringUtil.decode(str);
                if(str != null) {
                    this.count = Integer.parseInt(str);
                }
            } catch (Exception e) {
                this.reset();
            }

        }

        public ProgressCounter(String str) {
            this.parse(str);
        }

        public ProgressCounter(int startCount) {
            this.count = startCount;
        }

        public boolean atLeast(int val) {
            return this.count >= val;
        }

        public String toText() { return StringUtil.encode(this.count + ""); }
    }
}
