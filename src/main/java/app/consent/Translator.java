package app.consent;

/** Translation hook: texts are translated through the app where its bundle has them.
 */
public class Translator {
	/**
	 * The app's translation of the template, or the template itself when the app has none (the
	 * app then answers "@" and the template).
	 */
	public static String translate(AppContext c, String template) {
		String text = c.translate(template);
		return text.equals("@" + template) ? template : text;
	}
}
