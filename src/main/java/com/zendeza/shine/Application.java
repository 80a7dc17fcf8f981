/*
 * Runs the libGDX lifecycle as a singleton. create loads assets and settings, builds the four
 * shared button dialogs into MapParser's static fields, loads the string bundle and then shows a
 * loading screen that wraps the home selection screen. Each later lifecycle call is passed to the
 * Screens stack, which handles its screens from index 0 upward. pause also flushes settings, and
 * dispose releases the screens, assets, database, music and sound effects.
 */
package com.zendeza.shine;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.I18NBundle;
import com.zendeza.shine.database.Database;
import com.zendeza.shine.ui.screens.HomeLevelSelectionScreen;
import com.zendeza.shine.ui.screens.LoadingScreen;

import de.talvevex.gdxdialogs.core.GDXDialogsSystem;
import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;

/**
 * Cross platform application.
 */
public class Application implements ApplicationListener {

	public static boolean debug = true;

	// Singleton
	private static Application instance = null;

	/**
	 * Shared screen-pixel projection, rebuilt on every resize; for an 800x480 window it maps (0,0)
	 * to the bottom-left corner and (800,480) to the top-right corner.
	 */
	public static final Matrix4 projection = new Matrix4();

	/**
	 * Stays null until some caller assigns it; a proceed dialog's second button calls proceed() on
	 * it.
	 */
	public SqlCommand game;

	// Stack of active screens
	public final Screens screens = new Screens();

	private Application() {}

	/**
	 * Makes the instance on the first call and returns that same object on every later call.
	 */
	public final static Application getInstance() {
		if (instance == null) {
			instance = new Application();
		}
		return instance;
	}

	/**
	 * @return whether this run device has a large-resolution screen.
	 */
	public final static boolean isLargeScreen() {
		// Desktop always counts as large. Elsewhere, density times 160 gives dots per inch, so a
		// density of 1.5 gives 240 and qualifies, while 1.0 gives 160 and does not.
		return Gdx.app.getType() == ApplicationType.Desktop
				|| Gdx.graphics.getDensity() * 160 >= 240;
	}

	@Override
	public void create() {
		AssetLoader.load();
		AssetLoader.setLargeScreen(isLargeScreen());

		// The dialogs are built once here and kept in static fields so any parser or screen can
		// show them later.
		MapParser.dialogs = GDXDialogsSystem.install();
		MapParser.congratsStarsDialog = MapParser.dialogs
				.newDialog(GDXButtonDialog.class).setTitle("Congratulations!")
				.setMessage("Woohoo! You just reached 30 collected stars out of 90 on the planet Crystal!")
				.addButton("Close").addButton("Party!")
				.build();
		MapParser.planetFinishedDialog = MapParser.dialogs
				.newDialog(GDXButtonDialog.class)
				.setTitle("Congratulations!")
				.setMessage("You've finished all the satellites on this planet!")
				.addButton("Close").addButton("I want more!")
				.build();
		MapParser.supportDialog = MapParser.dialogs
				.newDialog(GDXButtonDialog.class)
				.setTitle("We need you!")
				.setMessage("We need your support! If you like this game, please help us by rating it on Google Play.")
				.addButton("Close").addButton("Rate").build();
		MapParser.shareDialog = MapParser.dialogs
				.newDialog(GDXButtonDialog.class).setTitle("Spread the word!")
				.setMessage("The more the players, the more we'll add new planets. Spread the word by sharing the game with your friends!")
				.addButton("Close").addButton("Share").build();

		// Settings must be loaded before any of its per-planet dialog flags are read or written.
		Settings.load();
		// With this off, a missing key gives back a placeholder string instead of throwing.
		I18NBundle.setExceptionOnMissingKey(false);
		LevelProgress.bundle = I18NBundle.createBundle(Gdx.files
				.internal("strings/strings"));
		// At startup the stack is empty, so setScreen has nothing to dispose before it pushes the
		// loading screen.
		setScreen(new LoadingScreen(new HomeLevelSelectionScreen()));
	}

	@Override
	public void dispose() {
		screens.dispose();
		AssetLoader.dispose();
		Database.close();
		MusicTracks.disposeAll();
		Audio.disposeAll();
	}

	@Override
	public void pause() {
		screens.pause();
		// Preference changes only reach storage when they are flushed, so they are saved each time
		// the app is paused.
		Settings.save();
	}

	@Override
	public void render() {
		screens.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(final int width, final int height) {
		// The projection uses the current graphics size, and the stack is resized afterwards so
		// screens see the new values.
		projection.setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		screens.resize(width, height);
	}

	@Override
	public void resume() {
		screens.resume();
	}

	/**
	 * Replaces the whole stack. Every old screen is disposed while still listed, the list is
	 * cleared, and push then shows and resizes the new screen.
	 */
	public final void setScreen(final Screen screen) {
		screens.dispose();
		screens.items.clear();
		screens.push(screen);
	}
}
