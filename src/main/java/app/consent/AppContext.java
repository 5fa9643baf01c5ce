package app.consent;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.GameCallback;

/** This interface provides access to any components that the library may need
* and that depend on the implementation. */
public interface AppContext {
	/** Returns a translation string */
	public String translate(String template);

	/** Returns the active language code as ISO */
	public String getLanguage();

	/** Returns the language code for resources */
	public String getLanguageCode();

	/** Returns the app configuration */
	public GameCallback getAdsConfig();

	/** Returns the active skin */
	public Skin getSkin();

	/** Returns the texture atlas */
	public TextureAtlas getAtlas();

	/** Returns a preferences object to read/write privacy info */
	public Preferences getPreferences();
}
