/*
 * Holds the app's persisted preferences and the on/off state for music and sound effects. load
 * must run first, because every other method uses the preferences it opens. The setters store the
 * value, update the flag and set the matching shared volume. Changes are only written to storage
 * by save.
 */
package com.zendeza.shine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.zendeza.shine.level.Planet;

/**
 * Application's general preferences holder.
 */
public final class Settings {

	// Preferences
	private static Preferences prefs;
	public static boolean musicEnabled,
	soundEffectsEnabled;

	public static boolean loaded = false;

	/**
	 * Keys are built from the planet name, so each planet keeps its own shown flag.
	 */
	public static void markThirtyStarsDialogShown(Planet planet) {
		prefs.putBoolean("30-stars-planet-" + planet.name + "-dialog:showed", true);
	}

	public static boolean isThirtyStarsDialogShown(Planet planet) {
		return prefs.getBoolean("30-stars-planet-" + planet.name + "-dialog:showed",
				false);
	}

	public static void markFinishedDialogShown(Planet planet) {
		prefs.putBoolean("finished-planet-" + planet.name + "-dialog:showed", true);
	}

	/**
	 * Music volume becomes 1.0 or 0, which MusicTrack.play applies the next time a track starts.
	 */
	public static void setMusicEnabled(final boolean value) {
		prefs.putBoolean("musics:enabled", value);
		musicEnabled = value;
		MusicTracks.volume = musicEnabled ? 1.0F : 0;
	}

	public static boolean isFinishedDialogShown(Planet planet) {
		return prefs
				.getBoolean("finished-planet-" + planet.name + "-dialog:showed",
						false);
	}

	/**
	 * Effect volume becomes 0.75 or 0, which SoundEffect.play() applies on each call.
	 */
	public static void setSoundEffectsEnabled(final boolean value) {
		prefs.putBoolean("sound-effects:enabled", value);
		soundEffectsEnabled = value;
		Audio.volume = soundEffectsEnabled ? 0.75F : 0;
	}

	/**
	 * Loads the preferences from persistant data.
	 */
	public static void load() {
		prefs = Gdx.app.getPreferences("settings");

		// Both settings default to enabled. Loading through the setters also puts the values back
		// into the preferences and sets the shared volumes.
		setMusicEnabled(prefs.getBoolean("musics:enabled", true));
		setSoundEffectsEnabled(prefs.getBoolean("sound-effects:enabled", true));
		loaded = true;
	}

	/**
	 * Writes modified preferences in persistent data.
	 */
	public static void save() {
		// Writes every pending put made since the last flush.
		prefs.flush();
	}
}
