package app.consent;

import app.DebugLog;
import app.GameCallback;

import app.consent.ui.ConsentDialog;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** Provides utilities to check if the user has given consent or not.
 * This class relies completely on the preferences object provided by the app and it stores choices
 * there, under keys prefixed with `cookies_`.
 */
public class ConsentManager {
	/**
	 * Both choices also clear the first-run flag, so needsConsent returns false from then on and
	 * the exit option turns into a back option.
	 */
	static void saveChoice(Preferences preferences, boolean blockAds) {
		preferences
				.putBoolean("cookies_isFirstRun", false)
				.putBoolean("cookies_setNoRelevantAds", blockAds)
				.flush();
	}

	/** This method relies on the preferences object provided by the app and on the ads
	 * configuration to determine if the user needs to give consent or not. */
	public static boolean needsConsent(AppContext c) {
		// Returns false both after any saved choice and when no ads configuration is supplied.
		Preferences prefs = c.getPreferences();
		boolean isFirstRun = prefs.getBoolean("cookies_isFirstRun", true);
		// Only ask on the first run
		if(!isFirstRun) return false;
		// Ask the ads configuration whether consent is required
		GameCallback ac = c.getAdsConfig();
		if(ac == null) return false;
		return ac.isConsentNeeded();
	}

	/** Shows the consent dialog */
	public static void showConsent(AppContext c, Stage stage) {
		DebugLog.log("dev_privacy","dev_privacy");
		Preferences pr = c.getPreferences();
		String lang = c.getLanguage();
		Skin skin = c.getSkin();
		TextureAtlas a = c.getAtlas();

		lang.equalsIgnoreCase("es");

		// Read before the dialog exists, so it fixes both the third button's text and whether that
		// button may exit.
		boolean isFirstRun = pr.getBoolean("cookies_isFirstRun", true);

		String title = Translator.translate(c, "Ads and cookies");
		String message = Translator.translate(c, "We take care about your privacy and data security."
				+ " We keep this app FREE by showing ads.\n"
				+ "[#FFDB3B]Can we continue to use your data to tailor ads for you?[]\n"
				+ "You can change your choice anytime from the Settings option. By continuing, you consent the terms of service and the privacy policy.");
		String description = Translator.translate(c, "[#03A9F4]Tap here to learn how Northwind Studio and our partners collect and use data[]");
		String url = Translator.translate(c, "");
		String option1 = Translator.translate(c, "Yes, continue to see relevant ads");
		String option2 = Translator.translate(c, "No, see ads that are less relevant");
		// On first run the third option exits the app; afterwards it only closes the dialog
		// without saving anything.
		String option3 = Translator.translate(c, (isFirstRun ? "Exit App" : "<- Back"));

		new ConsentDialog(skin, a, title, message, description, url, option1, option2,
				option3, new ConsentChoiceHandler(pr, isFirstRun)).show(stage);
	}
}
