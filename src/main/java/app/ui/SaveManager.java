/*
 * Keeps the user's settings in public fields and mirrors them in a libGDX Preferences store. load
 * fills the persisted fields from their keys, and each setter, toggle or cycle method updates its
 * field, writes its key and flushes at once. It also derives display values from those settings:
 * theme background and text colors, a language index, code and file suffix from the game's current
 * language, the AI avatar name, and a full-stage background image for themes numbered 10 and up.
 */
package app.ui;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SaveManager {
    /**
     * Background colors exist only for themes 2 and 3; theme 1 and every other value use
     * defaultColor in getThemeColor.
     */
    private static final Color defaultColor = new Color(0x2861AFFF);
    private static final Color theme2Color = new Color(0xF2F2F2FF);
    private static final Color theme3Color = new Color(0x404040FF);
    private static final Color theme3AltColor = new Color(0x404040FF);

    /**
     * Text colors keyed by theme number and chosen in getThemeTextColor.
     */
    private static final Color theme1TextColor = new Color(0xCDE7F2FF);
    private static final Color theme2TextColor = new Color(0x1A288AFF);
    private static final Color theme3TextColor = new Color(0xfffdffff);
    private static final Color theme10TextColor = new Color(0x5D573DFF);
    private static final Color theme11TextColor = new Color(0xFFFFFFFF);
    private static final Color theme12TextColor = new Color(0x000000FF);
    private static final Color theme13TextColor = new Color(0xFFFFFFFF);
    private static final Color theme14TextColor = new Color(0xFFFFFFFF);
    private static final Color theme15TextColor = new Color(0x5A5A5AFF);
    private static final Color theme16TextColor = new Color(0x202080FF);
    private static final Color theme17TextColor = new Color(0xB108CCFF);
    private static final Color theme18TextColor = new Color(0x202080FF);

    public String language = "";    // may be empty
    public boolean soundsEnabled = true;
    public float soundsVolume = 1.0f;
    public boolean tipsEnabled = true;
    public int orientation = 0;
    public boolean notificationsEnabled = true;
    /**
     * cycleTheme moves through 1 to 3 and 10 to 18; values from 10 up also get a background image.
     */
    public int theme = 2;
    /**
     * cycleBoardSet keeps this between 1 and 5.
     */
    public int boardSet = 1;
    public int numWins = 5;
    public int whoStarts = 1;
    public int aiLevel = 1;
    public String playerName0 = "";
    public String playerAvatar0 = "0";
    public String playerName1 = "David";
    public String playerAvatar1 = "A04";
    public String playerName2 = "Maria";
    public String playerAvatar2 = "FE04";
    public float fontScale = 1.0f;
    /**
     * toggleFullscreen turns 1 into 0 and any other value into 1.
     */
    public int fullscreen = 1;

    private final UiManager game;
    private final Preferences preferences;

    /**
     * Fields hold their initializer defaults until load is called.
     */
    public SaveManager(UiManager game, Preferences preferences) {
        this.game = game;
        this.preferences = preferences;
    }

    public void setLanguage(String language) {
        this.language = language;
        this.preferences.putString("config_langDefault", this.language);
        // Every setter flushes right away, so each change is written to the preferences store on
        // its own.
        this.preferences.flush();
    }

    public final UiManager getGame() {
        return game;
    }

    public void setWhoStarts(int whoStarts) {
        this.whoStarts = whoStarts;
        this.preferences.putInteger("config_game_whostarts", this.whoStarts);
        this.preferences.flush();
    }

    public Color getThemeColor() {
        // Themes 10 to 18 also reach the default case here, so they share defaultColor as their
        // background color.
        switch (theme) {
            case 1:
            default:
                return defaultColor;
            case 2:
                return theme2Color;
            case 3:
                return theme3Color;
        }
    }
    
    public Color getThemeTextColor() {
        // Unlike getThemeColor, theme 1 has its own entry; only numbers outside 1 to 3 and 10 to
        // 18 fall back to defaultColor.
        switch (theme) {
            default:
                return defaultColor;
            case 1:
                return theme1TextColor;
            case 2:
                return theme2TextColor;
            case 3:
                return theme3TextColor;
                
            case 10:
                return theme10TextColor;
            case 11:
                return theme11TextColor;
            case 12:
                return theme12TextColor;
            case 13:
                return theme13TextColor;
            case 14:
                return theme14TextColor;
            case 15:
                return theme15TextColor;
            case 16:
                return theme16TextColor;
            case 17:
                return theme17TextColor;
            case 18:
                return theme18TextColor;
        }
    }
    

    public int getLanguageIndex() {
        // Any code other than es, en or pt maps to 1, the same as en; for example, fr gives 1.
        String lang = game.getLanguageCode();
        if (lang.equals("es"))
            return 2;
        if (lang.equals("en"))
            return 1;
        if (lang.equals("pt"))
            return 3;
        return 1;
    }

    public String getLanguageCode() {
        // Narrows the game's code to the three supported ones, with en as the fallback.
        String lang = game.getLanguageCode();
        if (lang.equals("es"))
            return "es";
        if (lang.equals("en"))
            return "en";
        if (lang.equals("pt"))
            return "pt";
        return "en";
    }

    public String getLanguageSuffix() {
        // Uses the same mapping as the code: pt gives _pt and an unknown code gives _en.
        String lang = game.getLanguageCode();
        if (lang.equals("es"))
            return "_es";
        if (lang.equals("en"))
            return "_en";
        if (lang.equals("pt"))
            return "_pt";
        return "_en";
    }

    /**
     * The defaults passed here match the field initializers, so a missing key yields the same
     * value as a new instance.
     */
    public void load()
    {
        language = this.preferences.getString("config_langDefault", "");
        soundsEnabled = this.preferences.getBoolean("config_sounds", true);
        soundsVolume = this.preferences.getFloat("config_sounds_volume", 1);
        orientation = this.preferences.getInteger("config_orientation", 0);
        notificationsEnabled = this.preferences.getBoolean("config_notifications", true);
        theme = this.preferences.getInteger("config_theme", 2);
        boardSet = this.preferences.getInteger("config_boardset", 1);
        numWins = this.preferences.getInteger("config_game_numwins", 5);
        whoStarts = this.preferences.getInteger("config_game_whostarts", 1);
        aiLevel = this.preferences.getInteger("config_game_ialevel", 1);
        playerName0 = this.preferences.getString("config_game_name0", "");
        playerAvatar0 = this.preferences.getString("config_game_avatar0", "0");
        playerName1 = this.preferences.getString("config_game_name1", "David");
        playerAvatar1 = this.preferences.getString("config_game_avatar1", "A04");
        playerName2 = this.preferences.getString("config_game_name2", "Maria");
        playerAvatar2 = this.preferences.getString("config_game_avatar2", "FE04");
        fullscreen = this.preferences.getInteger("config_fullscreen", 1);
    }

    public void cycleTheme() {
        // The order is 1, 2, 3, 10, 11 through 18, then back to 1; 3 goes to 10 and 18 goes to 1,
        // skipping 4 to 9.
        if (theme==3)
            theme = 10;
        else if (theme==18)
            theme = 1;
        else
            theme++;
        this.preferences.putInteger("config_theme", theme);
        this.preferences.flush();
    }
    
    public void toggleFullscreen() {
        fullscreen = fullscreen==1 ? 0 : 1;
        // putInteger returns the Preferences object, so flush can be chained onto it.
        this.preferences.putInteger("config_fullscreen", fullscreen).flush();
    }

    public void toggleNotifications() {
        notificationsEnabled = !notificationsEnabled;
        this.preferences.putBoolean("config_notifications", notificationsEnabled);
        this.preferences.flush();
    }

    public void toggleSounds() {
        soundsEnabled = !soundsEnabled;
        this.preferences.putBoolean("config_sounds", soundsEnabled);
        this.preferences.flush();
    }

    public void setNumWins(int numWins) {
        this.numWins = numWins;
        this.preferences.putInteger("config_game_numwins", this.numWins);
        this.preferences.flush();
    }

    public void setSoundsVolume(float soundsVolume) {
        this.soundsVolume = soundsVolume;
        this.preferences.putFloat("config_sounds_volume", this.soundsVolume);
        this.preferences.flush();
    }

    public String getAiAvatarName() {
        // Levels 1 to 10 each name their own avatar, so level 4 gives avataria4; any other level
        // gives "0", the same string as the default avatar0.
        return (aiLevel>=1 && aiLevel<=10) ? "avataria"+aiLevel : "0";
    }

    public void setPlayerName(String name, int num)
    {
        // An index other than 0, 1 or 2 changes nothing, although flush still runs.
        if (num==0) {
            playerName0 = name;
            this.preferences.putString("config_game_name0", playerName0);
        }
        else if (num==1) {
            playerName1 = name;
            this.preferences.putString("config_game_name1", playerName1);
        }
        else if (num==2) {
            playerName2 = name;
            this.preferences.putString("config_game_name2", playerName2);
        }
        this.preferences.flush();
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
        this.preferences.putInteger("config_orientation", orientation);
        this.preferences.flush();
    }

    public void cycleBoardSet() {
        // Board sets run from 1 to 5 and wrap, so 5 goes back to 1.
        if (boardSet==5)
            boardSet = 1;
        else
            boardSet++;
        this.preferences.putInteger("config_boardset", boardSet);
        this.preferences.flush();
    }
    
    /**
     * Suffix of the puzzle navigation key; there is a single map, so it is empty.
     */
    public String getMapId() {
        return "";
    }

    public void setAiLevel(int aiLevel) {
        this.aiLevel = aiLevel;
        this.preferences.putInteger("config_game_ialevel", this.aiLevel);
        this.preferences.flush();
    }

    public void setPlayerAvatar(String avatar, int num) {
        // Same index rule as setPlayerName: only 0, 1 and 2 are stored.
        if (num==0) {
            playerAvatar0 = avatar;
            this.preferences.putString("config_game_avatar0", playerAvatar0);
        }
        else if (num==1) {
            playerAvatar1 = avatar;
            this.preferences.putString("config_game_avatar1", playerAvatar1);
        }
        else if (num==2) {
            playerAvatar2 = avatar;
            this.preferences.putString("config_game_avatar2", playerAvatar2);
        }
        this.preferences.flush();
    }

    public void addBackground(Stage stage, Table table) {
        // Themes below 10 have no background image, so the table is left as it is.
        if (theme < 10)
            return;
        // Portrait means the width is strictly less than the height, so a square stage counts as
        // landscape.
        boolean portrait = (stage.getWidth()<stage.getHeight());
        // in landscape, themes without a horizontal background use the vertical one rotated
        boolean rotate = !portrait && !isDarkTheme(theme);
        Image imaBackground = new Image();
        imaBackground.setName("IMA_background");
        if (rotate) {
            imaBackground.setDrawable(new TextureRegionDrawable(getGame().getAssets().loadBackground("back"+theme+"v")));
            // On an 800 by 480 stage, the vertical image is sized 480 by 800 and turned 90 degrees
            // about its bottom-left corner, which swings it to the left of its x. Placing it at x
            // = 800 makes it cover 0 to 800 across and 0 to 480 up.
            imaBackground.setRotation(90);
            imaBackground.setSize(stage.getHeight(), stage.getWidth());
            imaBackground.setPosition(stage.getWidth(), 0f);
        } else {
            // Dark themes in landscape load their own horizontal image, such as back10h, while
            // portrait uses the v image for every theme.
            imaBackground.setDrawable(new TextureRegionDrawable(getGame().getAssets().loadBackground("back"+theme+(portrait?"v":"h"))));
            imaBackground.setSize(stage.getWidth(), stage.getHeight());
            imaBackground.setPosition(0f, 0f);
        }
        table.addActor(imaBackground);
    }
    
    /**
     * Only themes 10 and 18 count, and addBackground uses this test to pick which themes load a
     * horizontal image.
     */
    public static boolean isDarkTheme(int theme) {
        return theme==10 || theme==18;
    }

}
