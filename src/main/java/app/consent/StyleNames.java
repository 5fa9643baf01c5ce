package app.consent;

/** This class contains all names of styles referenced by the library.
 * These are names of the JSON style you pass to the app utilities
 * and your app must comply or provide the corresponding styles. */
public class StyleNames {
	/** Style names of dialog windows */
	public static String dialog = "dialog";

	/** Style names of buttons */
	public static String buttonNormal = "button_normal";
	/**
	 * These are public mutable statics, so an app can rename a style before any dialog builds.
	 */
	public static String buttonBig = "button_big";

	/** Style names of texts */
	public static String fontSmall = "fontsmall";
	public static String labelSmall = "label_small";
	public static String defaultStyle = "default";

	/** Style names of frames and decoration items */
	public static String scrollPaneTransparent = "scrollpane_transparent";
}
