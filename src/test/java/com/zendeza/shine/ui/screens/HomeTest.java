/*
 * Starts the game through the harness and drives the home screen inside HomeLevelSelectionScreen:
 * its settings panel, its play button and the home theme. The toggles change the Settings fields
 * and the volumes at once, and the preferences are found written after the application pauses.
 * Tapping play switches the active screen to the level selection and leaves the home theme
 * playing.
 */
package com.zendeza.shine.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendeza.shine.Application;
import com.zendeza.shine.Audio;
import com.zendeza.shine.Harness;
import com.zendeza.shine.MusicTracks;
import com.zendeza.shine.Settings;
import com.zendeza.shine.ui.SettingToggle;

import org.junit.Before;
import org.junit.Test;

/**
 * The start and the home screen, from Application.create() on, as the desktop start runs them.
 */
public class HomeTest {

	@Before
	public void start() throws Exception {
		Harness.start();
	}

	/**
	 * Turns the actor's local centre into a screen point and taps it there.
	 */
	static void tapCentre(Actor actor) {
		Vector2 point = Harness.onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		Harness.touch(point.x, point.y);
	}

	static Harness.Track homeTheme() throws Exception {
		return (Harness.Track) Harness.field(MusicTracks.homeTheme, "music");
	}

	@Test
	public void settingsExpandAndTheTogglesChangeTheSettings() throws Exception {
		Harness.open(new HomeLevelSelectionScreen());
		HomeScreen home = ((HomeLevelSelectionScreen) Application.getInstance().screens.items.first()).homeScreen;
		tapCentre(home.settingsButton);
		Harness.run(0.5f);
		// Mode 2 means the panel is expanded, and the settings button stays disabled while it is
		// open.
		assertEquals(2, home.playButton.mode);
		assertFalse(home.settingsButton.isEnabled());

		SettingToggle music = (SettingToggle) home.menuPanel.getChildren().get(0);
		SettingToggle sound = (SettingToggle) home.menuPanel.getChildren().get(2);
		tapCentre(music);
		assertFalse(music.isEnabled());
		// Turning music off clears the setting, sets the music volume to 0 and stops the home
		// theme.
		assertFalse(Settings.musicEnabled);
		assertEquals(0, MusicTracks.volume, 0);
		assertFalse(homeTheme().playing);
		tapCentre(sound);
		assertFalse(Settings.soundEffectsEnabled);
		assertEquals(0, Audio.volume, 0);
		// Pausing writes the preferences to storage; they default to true, so reading false means
		// they were stored.
		Application.getInstance().pause();
		assertFalse(Gdx.app.getPreferences("settings").getBoolean("musics:enabled", true));
		assertFalse(Gdx.app.getPreferences("settings").getBoolean("sound-effects:enabled", true));

		// Turning music back on starts the home theme again.
		tapCentre(music);
		assertTrue(Settings.musicEnabled);
		assertTrue(homeTheme().playing);

		tapCentre(home.playButton);
		Harness.run(0.5f);
		assertEquals("the play button collapses the panel", 1, home.playButton.mode);
		assertTrue(home.settingsButton.isEnabled());
	}

	@Test
	public void showingHomeAgainStacksNoGlowsBeamsOrTurns() throws Exception {
		Harness.open(new HomeLevelSelectionScreen());
		HomeScreen home = ((HomeLevelSelectionScreen) Application.getInstance().screens.items.first()).homeScreen;
		// Counts the stage actors and drawn actors before show is called a second time.
		int staged = home.getActors().size, drawn = home.actors.items.size;
		home.show();
		assertEquals(staged, home.getActors().size);
		assertEquals(drawn, home.actors.items.size);
		// farStars still has a single action, so showing the screen again did not add another.
		assertEquals(1, home.farStars.getActions().size);
	}

	@Test
	public void playOpensTheLevelSelectionWithTheThemePlayingOn() throws Exception {
		Harness.open(new HomeLevelSelectionScreen());
		HomeLevelSelectionScreen menus = (HomeLevelSelectionScreen) Application.getInstance().screens.items.first();
		// Records how many times the theme has started so far, so a restart would be noticed.
		int starts = homeTheme().starts;
		tapCentre(menus.homeScreen.playButton);
		Harness.run(0.5f);
		// The level selection becomes the active screen and receives input.
		assertSame(menus.levelSelection, menus.activeScreen);
		assertSame(menus.levelSelection, Gdx.input.getInputProcessor());
		assertTrue(homeTheme().playing);
		assertEquals("the theme is not restarted", starts, homeTheme().starts);
	}
}
