/*
 * Starts the game on the desktop and answers the game's platform calls. main builds the launcher
 * with a database file under the user's home folder, hands it to the Application singleton, opens
 * the database through it, and then opens the window. The database URL comes from getTypeName,
 * which also makes the file's folder. Rating opens the store page in the browser, and sharing puts
 * a line on the clipboard.
 */
package com.zendeza.shine.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zendeza.shine.Application;
import com.zendeza.shine.SqlCommand;
import com.zendeza.shine.database.Database;

import java.io.File;

/**
 * Desktop start: a phone-sized window, with the scores in an SQLite file of the user's.
 */
public class DesktopLauncher implements SqlCommand {

	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.zendeza.shine.android";

	private final File database;

	public DesktopLauncher(final File database) {
		this.database = database;
	}

	@Override
	public final String getDriverName() {
		return "org.sqlite.JDBC";
	}

	@Override
	public final String getTypeName() {
		// Makes the folder so the file can be created in it; when the folder already exists,
		// mkdirs changes nothing.
		database.getParentFile().mkdirs();
		return "jdbc:sqlite:" + database.getAbsolutePath();
	}

	@Override
	public final void rateApp() {
		Gdx.net.openURI(STORE_PAGE);
	}

	/**
	 * Puts a line about the game with its store page on the clipboard, ready to paste to a friend.
	 */
	@Override
	public final void proceed() {
		Gdx.app.getClipboard().setContents("Try this lighting game: " + STORE_PAGE);
	}

	public static void main(final String[] args) throws Exception {
		final DesktopLauncher launcher = new DesktopLauncher(
				new File(System.getProperty("user.home"), ".prefs/com.zendeza.shine.sqlite"));
		// As on Android, game is set before Database.open, which reads the driver and URL from it.
		final Application application = Application.getInstance();
		application.game = launcher;
		Database.open(launcher);

		final Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("the lighting game");
		cfg.setWindowedMode(480, 800);
		cfg.setForegroundFPS(60);
		// The board and the beams draw through the stencil buffer.
		cfg.setBackBufferConfig(8, 8, 8, 8, 16, 8, 0);
		new Lwjgl3Application(application, cfg);
	}
}
