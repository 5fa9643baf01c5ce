package app.consent.ui;

import app.DebugLog;
import app.consent.AppContext;
import app.consent.StyleNames;
import app.consent.Translator;
import app.dialog.ModalWindow;
import app.promo.StringUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.ArrayList;

public class ChangelogDialog extends ModalWindow {
	private static class ChangelogEntry {
		String version;
		String heading;
		ArrayList<String> lines;

		ChangelogEntry(String version) {
			this.version = version;
			this.heading = "";
			this.lines = new ArrayList<String>();
		}
	}

	public static interface ChangelogCallback {
		public void onAction();
	}

	final AppContext context;
	TextureAtlas atlas;
	ArrayList<ChangelogEntry> sections;
	boolean showingFullLog;
	ChangelogCallback callback = null;

	/** Builds a changelog dialog
	 *
	 * The entries are read from the `languages/changelog.txt` file (or its language specific
	 * variant `languages/changelog_<code>.txt`).
	 *
	 * @param title The title of the dialog.
	 * @param showingFullLog Whether the full change log is shown instead of the update highlights.
	 * @param sections The change log sections to show.
	 * @param callback Called when the user asks for the full change log.
	 */
	public ChangelogDialog(AppContext c, String title, boolean showingFullLog,
			ArrayList<ChangelogEntry> sections, ChangelogCallback callback) {
		super(title, c.getSkin(), StyleNames.dialog);
		this.context = c;
		this.atlas = c.getAtlas();
		this.showingFullLog = showingFullLog;
		this.sections = sections;
		this.callback = callback;
	}

	/**
	 * Plain lines are returned untouched; otherwise bold and italic tags become colour markup, and
	 * both closing tags become [].
	 */
	public static String toMarkup(String line) {
		if(line.indexOf('<') == -1) return line;
		return line
				.replaceAll("<b>", "[#FFEC27]")
				.replaceAll("</b>", "[]")
				.replaceAll("<i>", "[#EEEEFF]")
				.replaceAll("</i>", "[]")
				;
	}

	@Override
	public void buildContent(Stage stage) {
		float stageWidth = stage.getWidth();
		float stageHeight = stage.getHeight();
		float m = stageWidth < stageHeight ? stageWidth : stageHeight;
		float padding = m * 0.05f;

		// Shortcuts
		float P2 = padding / 2;
		float P4 = padding / 4;
		float P8 = padding / 8;

		// Our padding
		pad(padding);
		padTop(padding * 2);

		Skin skin = getSkin();

		Table messageTable = new Table(skin);
		add(messageTable).expand().fill();
		row();
		Table buttonTable = new Table(skin);
		add(buttonTable);

		// Width of the content is...
		float r = stageWidth > stageHeight ? 0.65f : 0.85f;
		float contentWidth = Math.round(stageWidth * r);

		// Build the message
		String message;
		{
			message = Translator.translate(context, "Thank you for updating!\nHighlights of this release:");
		}
		String more = Translator.translate(context, "Show all change log");
		String back = Translator.translate(context, "Close");

		// Prepare the change log content
		{
			Table table = new Table(skin);

			// Add the main message
			if(!showingFullLog) {
				Label label = new Label(message, skin, StyleNames.labelSmall);
				label.setWrap(true);
				table.add(label).pad(P4).width(contentWidth);
				table.row();
			}

			// Add all other sections
			if(sections != null) {
				for(ChangelogEntry section : sections) {
					// Add the heading
					Label heading = new Label(section.heading, skin, StyleNames.defaultStyle);
					heading.setWrap(true);
					table.add(heading).pad(P4).width(contentWidth);
					table.row();

					// Now add all lines
					for(int n = 0; n < section.lines.size(); ++n) {
						String line = section.lines.get(n);

						// Prepare line
						Label lineText = new Label(line, skin, StyleNames.defaultStyle);
						lineText.setWrap(true);

						// The last line of a section gets the larger bottom pad P2 to separate
						// sections; earlier lines get P8.
						table.add(lineText).padLeft(P4).padRight(P4).padBottom(n == section.lines.size()-1 ? P2 : P8).width(contentWidth - padding - P4);
						table.row();
					}

					Label decoration = new Label("·   ·   ·    ", skin, StyleNames.labelSmall);
					decoration.setAlignment(Align.center);
					decoration.setColor(Color.LIGHT_GRAY);
					table.add(decoration).center().width(contentWidth);
					table.row();
				}
			}

			// This may grow pretty big so scroll it
			ScrollPane spane = new ScrollPane(table, skin);
			messageTable.add(spane);
			spane.setScrollingDisabled(true, false);
		}

		// The show-all button appears only in the short view and only with a callback to handle
		// it.
		if(!showingFullLog && callback != null) {
			TextButton tbA = new TextButton(more, skin, StyleNames.buttonNormal);
			tbA.addListener(new ShowAllListener(this));
			Cell<?> cellA;
			cellA = buttonTable.add(tbA);
			cellA.size(contentWidth, tbA.getHeight() * 1.1f).padTop(P4).expand();
			cellA.padLeft(P2).padRight(P2);
			buttonTable.row();
		}

		// Add the main close button
		{
			// Add the button
			TextButton tbA = new TextButton(back, skin, StyleNames.buttonBig);
			tbA.addListener(new CloseListener(this));
			Cell<?> cellA;
			cellA = buttonTable.add(tbA);
			cellA.size(contentWidth, tbA.getHeight() * 1.1f).padTop(P4).expand();
			cellA.padLeft(P2).padRight(P2);
			buttonTable.row();
		}
		DebugLog.log("@@@MAIN", "SHOWN");
	}

	/** Save the last version */
	@Override
	public void hide() {
		// Only the short view records the current version, so opening the full log never marks an
		// update as seen.
		super.hide();
		if(!showingFullLog)
			saveLastVersion(context);
	}

	public static ArrayList<ChangelogEntry> loadChangelog(AppContext c) {
		ArrayList<ChangelogEntry> ret = new ArrayList<ChangelogEntry>();
		// Get the current language
		String l = c.getLanguageCode();
		// Prepare the file to load
		String filename = "languages/changelog";
		// With language code "de" the file is languages/changelog_de.txt; an empty code gives
		// languages/changelog.txt.
		if(!StringUtil.isEmpty(l)) filename += "_" + l;
		filename += ".txt";
		BufferedReader reader = null;
		try {
			FileHandle fh = Gdx.files.internal(filename);
			reader = new BufferedReader(fh.reader());
			String line;
			while((line = reader.readLine()) != null) {
				line = line.trim();
				// Lines of one character are skipped, so every remaining branch may call
				// substring(2) safely.
				if(line.isEmpty() || line.length() <= 1) continue;
				// Get the first character
				char kind = line.charAt(0);
				// "$ 1.2" starts a new section with version "1.2"; shorter $ lines fall to the
				// plain-text branch.
				if(kind == '$' && line.length() >= 3) {
					// A new section
					String version = line.substring(2).trim();
					ret.add(new ChangelogEntry(version));
					continue;
				} else if(kind == '%' && line.length() >= 3) {
					// The heading of the current section
					ChangelogEntry entry = null;
					// Heading, line and bullet markers before the first $ line are dropped because
					// there is no entry yet.
					if(ret.size() > 0) entry = ret.get(ret.size() - 1);
					if(entry != null) {
						String heading = line.substring(2).trim();
						// A later % line in the same section replaces the earlier heading.
						entry.heading = "[#39AFFF]" + heading.toUpperCase() + "[]";
					}
					continue;
				} else if(kind == '_') {
					// A highlighted line
					ChangelogEntry entry = null;
					if(ret.size() > 0) entry = ret.get(ret.size() - 1);
					if(entry != null) {
						String heading = line.substring(2).trim();
						entry.lines.add("[#39AFFF]" + toMarkup(heading) + "[]");
					}
					continue;
				} else if(kind == '!') {
					// Just an emphasis
					ChangelogEntry entry = null;
					if(ret.size() > 0) entry = ret.get(ret.size() - 1);
					if(entry != null) {
						String text = line.substring(2).trim();
						entry.lines.add(toMarkup(text));
					}
					continue;
				} else if(kind == '*') {
					// A bulleted point
					ChangelogEntry entry = null;
					if(ret.size() > 0) entry = ret.get(ret.size() - 1);
					if(entry != null) {
						String text = "[#39AFFF]*[] " + toMarkup(line.substring(2).trim());
						entry.lines.add(text);
					}
					continue;
				} else {
					// Just a line of text
					ChangelogEntry entry = null;
					if(ret.size() > 0) entry = ret.get(ret.size() - 1);
					if(entry != null) entry.lines.add(toMarkup(line.trim()));
				}
			}
		} catch(Exception e) {
			// Any read failure is logged and the entries parsed so far are still returned.
			DebugLog.log("@@@MAIN", "ERROR:" + e.getLocalizedMessage());
		} finally {
			StreamUtils.closeQuietly(reader);
		}
		return ret;
	}

	/** Checks if the app is running for the first time and shows the dialog if it is not.
	 * @param checkLastVersion Your app can set this to false to show the full changelog or to true
	 *  to show the short version and save the current version when the user closes the log.
	 * @param c The AppContext providing access to app settings and translations.
	 */
	public static void showChangelog(boolean checkLastVersion, AppContext c, Stage stage) {
		DebugLog.log("dev_privacy","dev_privacy");
		// Get the versions
		String version = c.translate("VERSION");

		String lastVersion = null;
		boolean showFullLog = true;

		// With version checking, a first run only stores the version and shows nothing; an
		// unchanged version also shows nothing.
		if(checkLastVersion) {
			Preferences pr = c.getPreferences();
			lastVersion = pr.getString("log_last_version", "");

			// Did we have any version at all?
			if(StringUtil.isEmpty(lastVersion)) {
				// This is the first time
				saveLastVersion(c);
				return;
			}

			// Check we don't have the same version
			if(lastVersion.equals(version)) return;

			// We have to show an update dialog
			showFullLog = false;
		}

		// Get the info
		String title = c.translate("NAME") + "    v." + version;

		// Read the changelog and render in style
		ArrayList<ChangelogEntry> sections = loadChangelog(c);
		// loadChangelog never returns null, so this return is never taken.
		if(sections == null) return;

		// If this is the short dialog, delete all entries older than the last shown
		if(lastVersion != null && !showFullLog) {
			// Walks backwards so removing an entry does not shift the ones not yet checked.
			for(int n = sections.size() - 1; n >= 0; --n) {
				ChangelogEntry f = sections.get(n);
				// Keeps only sections newer than the last version seen; equal or older ones are
				// removed.
				if(StringUtil.compareVersions(f.version, lastVersion) <= 0)
					sections.remove(n);
			}
		}

		// Show the dialog
		new ChangelogDialog(c, title, showFullLog, sections,
				new ShowFullChangelogCallback(c, stage)).show(stage);
	}

	/**
	 * Stores the current VERSION translation as the last version seen; later short-view checks
	 * compare against it.
	 */
	public static void saveLastVersion(AppContext c) {
		// Get the versions
		String version = c.translate("VERSION");

		// Update the version
		Preferences pr = c.getPreferences();
		pr.putString("log_last_version", version);
		pr.flush();
	}
}
