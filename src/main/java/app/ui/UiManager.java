/*
 * Holds the application-wide UI services, namely preferences, saved settings, loaded assets, the
 * Scene2D skin, the translation bundle, progress records and a shared Random, and relays requests
 * to an optional GameCallback. The constructor only stores the name; initialize must run before
 * most getters return anything but null, and it builds the services in dependency order, reporting
 * a loading step to the callback between stages and completion at the end. Every method that talks
 * to the callback first checks it for null, so the class also works with no callback, falling back
 * to defaults or to libGDX directly.
 */
package app.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;
import java.util.Random;

import app.GameCallback;
import app.consent.AppContext;
import app.promo.StringUtil;

public class UiManager implements AppContext {
    private Preferences prefs = null;                           // Accesso alle preferenze di sistema
    private AssetLoader assets = null;                               // Caricatore degli asset
    private Skin skin = null;                                   // Skin utilizzata nello Stage
    private FileHandle stringsFile = null;                      // File contenente le traduzioni
    private I18NBundle bundle = null;                           // Insieme delle traduzioni utilizzate
    private SaveManager saveData = null;                        // Salvataggio delle partite
    private NavProgress navProgress = null;
    private LevelProgress levelProgress = null;
    private GameCallback callback = null;                       // Callback esterna
    private Random random = null;
    private final String name;                                  // Nome interno dell'applicazione
    /**
     * Layout metrics default to 20 and are replaced by the theme's font measurements in buildSkin:
     * uiScale from the character width, iconSize from the line height and gridSize from the
     * rounded line height.
     */
    public float uiScale = 20;
    public float iconSize = 20;
    public float gridSize = 20;
    /**
     * Copied from the callback's tablet flag during initialize, false when there is no callback,
     * and passed to the font scaling in buildSkin.
     */
    public boolean compact = false;
    public boolean isIos = false;
    /**
     * Raised by incrementCounter; scheduleAction takes its own counter argument and does not read
     * this field.
     */
    int counter = 0;

    public void incrementCounter() {
        counter++;
    }

    public void notifyCastChosen() {
        GameCallback cb = this.callback;
        if (cb != null) {
            cb.onCastChosen();
        }
    }

    public final String getName() {
        return name;
    }

    public final AssetLoader getAssets() {
        return assets;
    }

    public SaveManager getSaveData() {
        return saveData;
    }

    /**
     * Picks the help file from the bundle's locale: a locale of "it" reads languages/help_it.txt,
     * while an empty locale string, as produced when the saved language is "en", reads
     * languages/help.txt.
     */
    public String loadHelpText() {
        String code = this.getLanguageCode();
        String file = "languages/help" + (StringUtil.isEmpty(code) ? "" : "_" + code) + ".txt";
        FileHandle handle = Gdx.files.internal(file);
        if (handle != null) {
            return handle.readString();
        }
        return "";
    }

    /**
     * Reports the callback's ad-free state, and false when no callback is set.
     */
    public boolean isCallbackEnabled() {
        GameCallback cb = this.callback;
        if (cb == null) {
            return false;
        }
        return cb.isAdFree();
    }

    public LevelProgress getLevelProgress() {
        return levelProgress;
    }

    public NavProgress getNavProgress() {
        return navProgress;
    }

    public final Random getRandom() {
        return random;
    }

    @Override
    public String getLanguageCode() {
        // Returns the locale of the loaded bundle, which can differ from the saved language in
        // getLanguage: a saved "en" loads the root locale, whose string form is empty.
        return this.bundle.getLocale().toString();
    }

    @Override
    public String getLanguage() {
        return saveData.getLanguageCode();
    }

    @Override
    public GameCallback getAdsConfig() {
        return callback;
    }

    @Override
    public final Skin getSkin() {
        return skin;
    }

    @Override
    public Preferences getPreferences() {
        return prefs;
    }

    @Override
    public TextureAtlas getAtlas() {
        return assets.uiControlsAtlas;
    }

    public boolean isFlagSet() {
        GameCallback cb = this.callback;
        // True only when a callback exists and its keyPresent flag is set.
        return cb != null && cb.keyPresent;
    }

    /**
     * Chooses the locale for languages/strings from the saved language: none saved uses the JVM
     * default locale, "en" uses the root locale so the unsuffixed base file is read, and any other
     * code such as "it" asks for that locale, which I18NBundle resolves to strings_it.properties
     * with the base file as fallback.
     */
    public void loadBundle() {
        if (StringUtil.isEmpty(saveData.language)) {
            bundle = I18NBundle.createBundle(stringsFile);
        } else if (saveData.language.equals("en")) {
            bundle = I18NBundle.createBundle(stringsFile, new Locale(""));
        } else {
            bundle = I18NBundle.createBundle(stringsFile, new Locale(saveData.language));
        }
    }

    /**
     * Tells the callback that loading is complete; initialize calls it once, at its end.
     */
    public void notifyStart() {
        GameCallback cb = this.callback;
        if (cb != null) {
            cb.onLoadingDone();
        }
    }

    /**
     * Reports one loading step to the callback; initialize calls it between its stages.
     */
    public void notifyStop() {
        GameCallback cb = this.callback;
        if (cb != null) {
            cb.onLoadingStep();
        }
    }

    public UiManager(String name) {
        this.name = name;
    }

    public void initialize(GameCallback callback) {
        // This first report goes to any callback set by an earlier initialize call; on a first
        // call the field is still null and nothing is sent.
        notifyStop();
        this.callback = callback;
        compact = this.callback != null ? this.callback.tablet : false;
        isIos = Gdx.app.getType() == Application.ApplicationType.iOS;
        notifyStop();
        prefs = Gdx.app.getPreferences(name + "_prefs");
        notifyStop();
        // SaveManager needs the preferences opened just above, and the later stages read its
        // loaded values such as font scale and language.
        saveData = new SaveManager(this, prefs);
        saveData.load();
        notifyStop();
        assets = new AssetLoader(this);
        assets.loadAll();
        notifyStop();
        assets.loadBoardSet();
        notifyStop();
        // The skin must follow asset loading, since buildSkin reads the controls atlas and the
        // theme loader.
        buildSkin();
        notifyStop();
        // The bundle needs both the strings file handle and the loaded save data, so it is created
        // only after both exist.
        stringsFile = Gdx.files.internal("languages/strings");
        loadBundle();
        notifyStop();
        navProgress = new NavProgress(this);
        navProgress.load();
        notifyStop();
        levelProgress = new LevelProgress(this);
        levelProgress.load();
        // The Random is created last, so getRandom, and with it Effects.spawnParticles, sees null
        // until initialize has completed.
        random = new Random();
        notifyStart();
    }

    public void setLanguage(String language) {
        saveData.setLanguage(language);
        loadBundle();
    }

    /**
     * Maps a sound code to an asset and plays it at the saved volume. Nothing plays when sounds
     * are disabled, for a code without a case such as 0 or 14, or when the chosen asset field is
     * null.
     */
    public void playSound(int sound) {
        if (!saveData.soundsEnabled) {
            return;
        }
        Sound snd = null;
        switch (sound) {
            case 1:
                snd = assets.applauseSound;
                break;
            case 2:
                snd = assets.badSound1;
                break;
            case 3:
                snd = assets.badSound2;
                break;
            case 4:
                snd = assets.bellSound;
                break;
            case 5:
                snd = assets.buttonSound;
                break;
            case 6:
                snd = assets.changeSound;
                break;
            case 7:
                snd = assets.chatSound;
                break;
            case 8:
                snd = assets.coinSound;
                break;
            case 9:
                snd = assets.hintSound;
                break;
            case 10:
                snd = assets.noSound;
                break;
            case 11:
                snd = assets.okSound0;
                break;
            case 12:
                snd = assets.okSound1;
                break;
            case 13:
                snd = assets.tickSound;
                break;

            case 20:
                snd = assets.fallSound1;
                break;
            case 21:
                snd = assets.fallSound2;
                break;
            case 22:
                snd = assets.fallSound3;
                break;
            case 30:
                snd = assets.wheelSound;
                break;
            case 31:
                snd = assets.wheelOkSound;
                break;
        }
        if (snd != null) {
            snd.play(saveData.soundsVolume);
        }
    }

    public void setOrientation(int action) {
        saveData.setOrientation(action);
        // Forwards the saved orientation to the callback as message key 11 with the value as text;
        // for example, action 2 sends "2".
        queryValueFor(11, "" + action);
    }

    public int queryValue(int key) {
        return queryValueFor(key, null);
    }

    /**
     * Without a callback every query answers 0; otherwise the callback's reply is returned
     * unchanged.
     */
    public int queryValueFor(int key, String text) {
        GameCallback cb = this.callback;
        if (cb == null) {
            return 0;
        }
        return cb.handleMessage(key, text);
    }

    /**
     * Lets the callback show its own text prompt; with no callback the standard libGDX text input
     * dialog is used.
     */
    public void requestTextInput(Input.TextInputListener listener, String title, String text, String hint) {
        GameCallback cb = this.callback;
        if (cb == null) {
            Gdx.input.getTextInput(listener, title, text, hint);
        } else {
            cb.showTextInput(listener, title, text, hint);
        }
    }

    @Override
    public String translate(String key) {
        // Any failure of the lookup, whether a missing key or a bundle not yet loaded, returns the
        // key prefixed with @, so "menu_title" shows as "@menu_title" instead of crashing the UI.
        try {
            return bundle.get(key);
        } catch (Exception e) {
            return "@" + key;
        }
    }

    /**
     * After delay seconds runs a PlaySoundRunnable built from this manager and the counter
     * argument, which shadows the field of the same name.
     */
    public void scheduleAction(Actor actor, int counter, float delay) {
        actor.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new PlaySoundRunnable(this, counter))));
    }

    /**
     * Loads the JSON skin, adds the controls atlas regions and scales the theme fonts before
     * copying the metrics, so the metrics reflect the final scale. Needs assets and saveData to be
     * loaded first.
     */
    private void buildSkin() {
        skin = new Skin(Gdx.files.internal("images/uiskin.json"));
        skin.addRegions(assets.uiControlsAtlas);
        // Attivazione tutti i font definiti
        assets.themeLoader.scaleFonts(skin, compact, saveData.fontScale);
        uiScale = assets.themeLoader.charWidth;
        iconSize = assets.themeLoader.lineHeight;
        gridSize = assets.themeLoader.roundedLineHeight;

        // Stili del bottone
        TextButton.TextButtonStyle bs = new TextButton.TextButtonStyle(skin.get("default", TextButton.TextButtonStyle.class));
        NinePatchDrawable up = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("blue_button00"), 10, 10, 10, 10));
        NinePatchDrawable down = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("blue_button01"), 10, 10, 10, 10));
        NinePatchDrawable disabled = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("black_button00"), 10, 10, 10, 10));
        bs.up = up;
        bs.down = down;
        bs.over = up;
        bs.disabled = disabled;
        skin.add("button_normal", bs);
        // Stili del bottone grigio
        bs = new TextButton.TextButtonStyle(skin.get("default", TextButton.TextButtonStyle.class));
        up = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("black_button00"), 10, 10, 10, 10));
        down = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("black_button01"), 10, 10, 10, 10));
        bs.up = up;
        bs.down = down;
        bs.over = up;
        bs.disabled = down;
        skin.add("button_grey", bs);
        // Stili del bottone grande
        bs = new TextButton.TextButtonStyle(skin.get("default", TextButton.TextButtonStyle.class));
        bs.font = skin.getFont("fontoutline");
        up = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("blue_button00"), 10, 10, 10, 10));
        down = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("blue_button01"), 10, 10, 10, 10));
        disabled = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("black_button00"), 10, 10, 10, 10));
        bs.up = up;
        bs.down = down;
        bs.over = up;
        bs.disabled = disabled;
        skin.add("button_big", bs);
        // Stili del bottone medio
        bs = new TextButton.TextButtonStyle(skin.get("default", TextButton.TextButtonStyle.class));
        bs.font = skin.getFont("fontoutlinemed");
        up = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("blue_button00"), 10, 10, 10, 10));
        down = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("blue_button01"), 10, 10, 10, 10));
        disabled = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("black_button00"), 10, 10, 10, 10));
        bs.up = up;
        bs.down = down;
        bs.over = up;
        bs.disabled = disabled;
        skin.add("button_med", bs);
        // Stili della finestra
        Window.WindowStyle ws = skin.get("default", Window.WindowStyle.class);
        NinePatchDrawable bg = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("quarzo_panel"), 10, 10, 10, 10));
        ws.background = bg;
        ws.titleFont = skin.getFont("fonttitle");
        // Stili delle finestre di dialogo
        ws = skin.get("dialog", Window.WindowStyle.class);
        bg = new NinePatchDrawable(new NinePatch(assets.uiControlsAtlas.findRegion("quarzo_panel"), 10, 10, 10, 10));
        ws.background = bg;
        ws.titleFont = skin.getFont("fonttitle");
        // Stili delle etichette
        Label.LabelStyle ls = new Label.LabelStyle(skin.get("default", Label.LabelStyle.class));
        ls.font = skin.getFont("fontsmall");
        skin.add("label_small", ls);
        ls = new Label.LabelStyle(skin.get("default", Label.LabelStyle.class));
        ls.font = skin.getFont("fonttiny");
        skin.add("label_tiny", ls);
        ls = new Label.LabelStyle(skin.get("default", Label.LabelStyle.class));
        ls.font = skin.getFont("fonttitle");
        skin.add("label_big", ls);
        ls = new Label.LabelStyle(skin.get("default", Label.LabelStyle.class));
        ls.font = skin.getFont("fontoutline");
        skin.add("label_outline", ls);
        ls = new Label.LabelStyle(skin.get("default", Label.LabelStyle.class));
        ls.font = skin.getFont("fontoutlinemed");
        skin.add("label_outline_med", ls);
        // Pannelli di scorrimento
        ScrollPane.ScrollPaneStyle ps = new ScrollPane.ScrollPaneStyle(skin.get("default", ScrollPane.ScrollPaneStyle.class));
        ps.background = null;
        ps.corner = null;
        ps.hScroll = null;
        ps.hScrollKnob = null;
        ps.vScroll = null;
        ps.vScrollKnob = null;
        skin.add("scrollpane_transparent", ps);
        // Cursore
        Slider.SliderStyle hss = skin.get("default-horizontal", Slider.SliderStyle.class);
        hss.knob = new TextureRegionDrawable(assets.uiControlsAtlas.findRegion("blue_sliderDown"));
    }
}
