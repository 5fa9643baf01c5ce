/*
 * Loads and holds the UI's texture atlases, fonts and sound effects, and hands out regions from
 * them with fallbacks. loadAll must run before the find and get methods, because they read atlases
 * that only loadAll creates. loadBoardSet and loadBackground load on demand: the board set comes
 * from the saved setting, and the background is loaded by key with a one-entry cache. Loaded
 * assets sit in public fields that other UI code reads directly.
 */
package app.ui;

import app.dialog.Fonts;
import app.promo.StringUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    /**
     * Owning manager: notifyStop is called on it between loading steps, and loadBoardSet reads the
     * saved board set from it.
     */
    private final UiManager game;

    /**
     * Each atlas stays null until loadAll creates it (boardSetAtlas until loadBoardSet does), so
     * looking up a region earlier throws a NullPointerException.
     */
    public TextureAtlas particleAtlas;
    public TextureAtlas boardSetAtlas;
    public TextureAtlas uiControlsAtlas;
    public TextureAtlas appAtlas;
    public TextureAtlas boardAtlas;
    public TextureAtlas avatarAtlas;
    public TextureAtlas helpAtlas;
    public TextureAtlas langAtlas;
    public TextureAtlas uiMenuAtlas;
    public TextureAtlas icoAtlas; 
    
    public Fonts themeLoader;

    /**
     * One-entry cache for loadBackground: the texture in use, a region over the whole texture, and
     * the key they were loaded for.
     */
    private Texture backgroundTexture;
    private TextureRegion backgroundRegion;
    private String cachedKey = "";
    
    private Pixmap cachedPixmap = null;

    /**
     * All sounds are null until loadAll assigns them.
     */
    public Sound applauseSound;
    public Sound badSound1;
    public Sound badSound2;
    public Sound bellSound;
    public Sound buttonSound;
    public Sound changeSound;
    public Sound chatSound;
    public Sound coinSound;
    public Sound hintSound;
    public Sound noSound;
    public Sound okSound0;
    public Sound okSound1;
	public Sound fallSound2;
	public Sound fallSound3;
	public Sound fallSound1;
	public Sound tickSound;

    public Sound wheelSound;

    public Sound wheelOkSound;
	
    public AssetLoader(UiManager game) {
    	
        this.game = game;
    }

    /**
     * Paths are internal, packaged asset paths; Gdx.audio.newSound throws if the file cannot be
     * read.
     */
    private Sound newSound(String path) {
        return Gdx.audio.newSound(Gdx.files.internal(path));
    }

    private Texture newTexture(String path) {
        return new Texture(Gdx.files.internal(path));
    }

    /**
     * Creates every atlas, then the fonts, then all sounds, in a fixed order. game.notifyStop() is
     * called before each atlas, before the fonts and before the sound batch.
     */
    public void loadAll() {
    	
    	game.notifyStop();
        uiControlsAtlas     = new TextureAtlas(Gdx.files.internal("images/uicontrols.atlas"));
        
        game.notifyStop();
        uiMenuAtlas     = new TextureAtlas(Gdx.files.internal("images/uimenu.atlas"));
        
        game.notifyStop();
        langAtlas     = new TextureAtlas(Gdx.files.internal("images/langs.atlas"));
        
        game.notifyStop();
        particleAtlas     = new TextureAtlas(Gdx.files.internal("images/particles.atlas"));
        
        game.notifyStop();
        appAtlas     = new TextureAtlas(Gdx.files.internal("images/quarzoapps.atlas"));
        game.notifyStop();
        
        helpAtlas     = new TextureAtlas(Gdx.files.internal("images/help.atlas"));
        
        game.notifyStop();
        avatarAtlas     = new TextureAtlas(Gdx.files.internal("images/avatars.atlas"));
        
        game.notifyStop();
        boardAtlas   = new TextureAtlas(Gdx.files.internal("images/board.atlas"));
        
        game.notifyStop();
        icoAtlas   = new TextureAtlas(Gdx.files.internal("images/imaico.atlas"));
        
        game.notifyStop();
        themeLoader = new Fonts();
        themeLoader.loadFonts();
        
        game.notifyStop();
        
        applauseSound   = newSound("sounds/applause.wav");
        badSound1       = newSound("sounds/bad1.wav");
        badSound2       = newSound("sounds/bad2.wav");
        bellSound       = newSound("sounds/bell.wav");
        buttonSound     = newSound("sounds/button.wav");
        changeSound     = newSound("sounds/change01.wav");
        chatSound       = newSound("sounds/chat.wav");
        coinSound       = newSound("sounds/coinadd.wav");
        hintSound     = newSound("sounds/hint.wav");
        noSound       = newSound("sounds/no.wav");
        okSound0       = newSound("sounds/ok0.wav");
        okSound1       = newSound("sounds/ok1.wav");
		tickSound = newSound("sounds/tick.wav");
		fallSound1 = newSound("sounds/fall1.wav");
		fallSound2 = newSound("sounds/fall2.wav");
		fallSound3 = newSound("sounds/fall3.wav");
        wheelSound     = newSound("sounds/wheel.wav");
        wheelOkSound   = newSound("sounds/wheelok.wav");
    }

    /**
     * Reads images/<key>.jpg only when key differs from the cached key or no region exists yet;
     * for example, loadBackground("wood") twice returns the same region. A later
     * loadBackground("sky") disposes the wood texture, so regions handed out earlier must not be
     * drawn after that. Linear filtering smooths the image when it is scaled.
     */
    public TextureRegion loadBackground(String key) {
    	// check for available texture
    	if (cachedKey!=null&&cachedKey.equals(key)&&backgroundRegion!=null) return backgroundRegion;
    	// A new key loads a new texture; the previous one is disposed first.
    	if (backgroundTexture != null) backgroundTexture.dispose();
    	backgroundTexture = newTexture("images/" + key + ".jpg");
    	backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    	backgroundRegion = new TextureRegion(backgroundTexture);
    	cachedKey = key;
        return backgroundRegion;
    }

    /**
     * A blank code becomes "en", and an unknown code such as "xx" also yields the en region; null
     * comes back only if en itself is absent from the atlas.
     */
    public TextureRegion findLangRegion(String code) {
    	if (StringUtil.isBlank(code)) code="en";
    	TextureRegion region=langAtlas.findRegion(code);
    	// fall back to English
    	return region==null?langAtlas.findRegion("en"):region;
    }
    
    public TextureRegion findUiRegion(String res) {
    	return uiControlsAtlas.findRegion(res);
    }
    
    public TextureRegion findMenuRegion(String res) {
    	return uiMenuAtlas.findRegion(res);
    }
    
    /**
     * Values outside 1..5 are clamped to 1: a saved 0 or 7 loads images/boardset1.atlas, while 3
     * loads images/boardset3.atlas.
     */
    public void loadBoardSet() {
    	 int boardSet=game.getSaveData().boardSet;
    	if (boardSet<=0||boardSet>5) boardSet=1;
        this.boardSetAtlas   = new TextureAtlas(Gdx.files.internal("images/boardset"+boardSet+".atlas"));
    }

    /**
     * Returns the circle particle for type 0, otherwise the star particle.
     */
    public TextureRegion getParticleRegion(int typeId) {
        // Any typeId other than 0, negatives included, selects the star.
        String regionName = (typeId == 0) ? "particlecircle" : "particlestar";
        return particleAtlas.findRegion(regionName);
    }

    /**
     * Returns an avatar by key; falls back to region "0" when not found.
     */
    public TextureRegion getAvatarRegion(String key) {
    	 // Can still return null when region "0" is absent as well.
    	 TextureRegion region=avatarAtlas.findRegion(key);
         return region==null?avatarAtlas.findRegion("0"):region;
    }
}
