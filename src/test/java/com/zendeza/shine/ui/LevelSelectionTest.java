/*
 * Opens the level selection screen through Harness after replacing the HighScores rows, then
 * drives it with harness touches and key events. The rows are written before the screen is built,
 * so the screen reads its scores from them. The carousel is the screen's second actor. A tap at
 * the centre zooms the camera onto a satellite, a second tap opens that satellite's level in a
 * GameScreen, and the back button zooms out again.
 */
package com.zendeza.shine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.zendeza.shine.Application;
import com.zendeza.shine.Harness;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.level.Planet;
import com.zendeza.shine.ui.screens.GameScreen;
import com.zendeza.shine.ui.model.PlanetCatalog;
import com.zendeza.shine.ui.screens.LevelSelectionScreen;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * The level selection screen, opened as the game opens it, with the scores of the database.
 */
public class LevelSelectionTest {

	LevelSelectionScreen screen;
	PlanetCarousel carousel;

	@Before
	public void open() throws Exception {
		Harness.start();
		// Two satellites already played in an earlier run: 3 and 2 stars.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(Harness.home, "scores.sqlite"))) {
			// Earlier rows are removed so that only the two rows below exist.
			c.createStatement().execute("DELETE FROM HighScores");
			c.createStatement().execute("INSERT INTO HighScores VALUES (NULL, 1, 1, 0, 1, 0, 3), (NULL, 1, 2, 0, 4, 1, 2)");
		}
		screen = new LevelSelectionScreen();
		Harness.open(screen);
		// Index 1 depends on the order in which the screen adds its actors.
		carousel = (PlanetCarousel) screen.getActors().get(1);
	}

	OrthographicCamera camera() {
		return (OrthographicCamera) screen.getCamera();
	}

	@Test
	public void theCarouselShowsThePlanetAndZoomsInAndOut() throws Exception {
		assertEquals("crystal", Harness.field(Harness.field(carousel, "nameLabel"), "text"));
		// 5 out of 90: the 3 + 2 stars of the seeded rows, out of 30 satellites at 3 stars each.
		assertEquals("5/90", Harness.field(Harness.field(carousel, "indexLabel"), "text"));
		// One planet: both arrows are disabled, and the arrow keys change nothing.
		assertEquals(0.4f, ((ArrowButton) Harness.field(carousel, "previousArrow")).getColor().a, 0);
		assertEquals(0.4f, ((ArrowButton) Harness.field(carousel, "nextArrow")).getColor().a, 0);
		screen.keyDown(Keys.RIGHT);
		screen.keyDown(Keys.LEFT);
		assertSame(Planet.crystalPlanet.name, carousel.getCurrentPlanet().model.name);

		SatelliteOrbit orbit = carousel.getCurrentPlanet();
		SatelliteButton first = (SatelliteButton) orbit.satellites.first();
		assertFalse(first.label.isVisible());
		// A tap at the window centre zooms onto the orbit, and one second of run time lets the
		// zoom finish.
		Harness.touch(240, 400);
		Harness.run(1);
		assertTrue(carousel.zoomedIn);
		assertEquals(0.25f, camera().zoom, 0.001f);
		assertTrue(first.label.isVisible());
		assertTrue("played satellites show their stars", first.triad.isVisible());
		// A satellite that was never played has no triad at all, not merely a hidden one.
		assertEquals(null, ((SatelliteButton) orbit.satellites.get(2)).triad);

		// The back button is drawn in window pixels, over the zoomed camera.
		Harness.touch(carousel.backButton.center.x, 800 - carousel.backButton.center.y);
		Harness.run(1);
		assertFalse(carousel.zoomedIn);
		assertEquals(1, camera().zoom, 0.001f);
		assertFalse(first.label.isVisible());
	}

	@Test
	public void everyPlanetReloadsItsScores() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(Harness.home, "scores.sqlite"))) {
			c.createStatement().execute("INSERT INTO HighScores VALUES (NULL, 2, 1, 0, 1, 0, 3)");
		}
		Planet second = new Planet("second", 2);
		new PlanetCatalog(Planet.crystalPlanet, second);
		// Building a PlanetCatalog reloads the stars of every planet it is given, so the one
		// three-star row gives the new planet 3.
		assertEquals(3, second.stars);
	}

	@Test
	public void draggingWhileZoomedSnapsToTheNearestSatellite() throws Exception {
		Harness.touch(240, 400);
		Harness.run(1);
		OrthographicCamera camera = camera();
		// The events go straight to the screen, with drags in between, so the gesture is a drag
		// rather than a tap.
		screen.touchDown(240, 400, 0, 0);
		screen.touchDragged(300, 420, 0);
		screen.touchDragged(330, 430, 0);
		Harness.run(0.5f);
		// A drag lasts longer than a tap.
		Thread.sleep(200);
		screen.touchUp(330, 430, 0, 0);
		Harness.run(0.5f);
		// With no distance limit, findSatelliteAt returns the satellite nearest the camera, and
		// after the release the camera must rest on its centre.
		SatelliteButton nearest = carousel.getCurrentPlanet().findSatelliteAt(camera.position.x, camera.position.y, Float.MAX_VALUE);
		assertEquals(nearest.center.x, camera.position.x, 0.01f);
		assertEquals(nearest.center.y, camera.position.y, 0.01f);
	}

	@Test
	public void tappingASatelliteOpensItsLevel() throws Exception {
		// The first satellite not yet played is zoomed on: satellite 3.
		Harness.touch(240, 400);
		Harness.run(1);
		// The second tap, on the satellite now at the centre, opens its level.
		Harness.touch(240, 400);
		Harness.run(1);
		GameScreen game = (GameScreen) Application.getInstance().screens.items.first();
		assertNotNull(game);
		assertEquals(3, LevelManager.getInstance().satellite.number);
		assertSame(Planet.crystalPlanet.getSatellite(3), LevelManager.getInstance().satellite);
		// Input now goes to the game screen.
		assertSame(game, Gdx.input.getInputProcessor());
	}
}
