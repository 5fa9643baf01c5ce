package app.consent;

/** Translation hook; currently every text translates to an empty string.
 */
public class Translator {
	/**
	 * The template and context are ignored; every caller receives an empty string.
	 */
	public static String translate(AppContext c, String template) {
		return "";
	}
}
