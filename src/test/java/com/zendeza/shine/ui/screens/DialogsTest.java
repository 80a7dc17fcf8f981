/*
 * Solves level 1 in a GameScreen after setting the stars of the crystal planet's satellites, then
 * checks which dialogs the finish screen opens and where their buttons lead. Before each test the
 * four Dialog objects are put into MapParser's static dialog fields. The two preferences that mark
 * the planet's dialogs as already shown are also removed. press calls the listener the game code
 * set, as a button on a real dialog would.
 */
package com.zendeza.shine.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.zendeza.shine.Harness;
import com.zendeza.shine.MapParser;
import com.zendeza.shine.Settings;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.level.Planet;
import com.zendeza.shine.level.Satellite;

import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;
import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

import org.junit.Before;
import org.junit.Test;

/**
 * The two dialog chains that the finish screen of a solved level opens, with dialogs that stand
 * for the platform's and the desktop start's platform role behind them.
 */
public class DialogsTest {

	/** Stands for a platform dialog: it keeps whether it shows and who hears its buttons. */
	static final class Dialog implements GDXButtonDialog {
		/**
		 * True between show and dismiss.
		 */
		boolean showing;
		/**
		 * Counts every show call, including the ones the test makes itself.
		 */
		int shown;
		ButtonClickListener listener;

		public GDXButtonDialog setClickListener(ButtonClickListener listener) { this.listener = listener; return this; }
		public GDXButtonDialog addButton(CharSequence label) { return this; }
		public GDXButtonDialog setMessage(CharSequence message) { return this; }
		public GDXButtonDialog setTitle(CharSequence title) { return this; }
		public GDXButtonDialog show() { showing = true; shown++; return this; }
		public GDXButtonDialog dismiss() { showing = false; return this; }
		public GDXButtonDialog build() { return this; }

		/**
		 * Calls whichever listener the game set last.
		 */
		void press(int button) {
			listener.click(button);
		}
	}

	/**
	 * JUnit builds a new test object for each test, so every test gets fresh dialogs with no
	 * listener and a count of zero.
	 */
	final Dialog finished = new Dialog(), share = new Dialog(), congrats = new Dialog(), support = new Dialog();

	@Before
	public void start() throws Exception {
		Harness.start();
		// Each test starts on a planet whose dialogs were never shown.
		Gdx.app.getPreferences("settings").remove("finished-planet-crystal-dialog:showed");
		Gdx.app.getPreferences("settings").remove("30-stars-planet-crystal-dialog:showed");
		MapParser.planetFinishedDialog = finished;
		MapParser.shareDialog = share;
		MapParser.congratsStarsDialog = congrats;
		MapParser.supportDialog = support;
	}

	/** Satellites 2 to played already won with the given stars; then level 1 is solved. */
	GameScreen solveLevelOne(int played, int stars) throws Exception {
		// Satellites numbered up to played get the given stars and the rest get 0. Satellite 1
		// then gets 1 star, and refresh recomputes the planet's totals before the level is opened.
		for (Object satellite : Planet.crystalPlanet.satellites) {
			((Satellite) satellite).stars = ((Satellite) satellite).number <= played ? stars : 0;
		}
		Planet.crystalPlanet.getSatellite(1).stars = 1;
		Planet.crystalPlanet.refresh();
		GameScreen game = new GameScreen(Planet.crystalPlanet.getSatellite(1));
		Harness.open(game);
		LevelManager manager = LevelManager.getInstance();
		Object mirror = manager.layout.mirrors.first();
		((com.zendeza.shine.board.piece.Piece) mirror).position.set(0, 0);
		manager.onCellMoved((com.zendeza.shine.board.piece.Piece) mirror);
		// The finish screen appears only between 1.5 and 2.5 seconds after the solving move.
		Harness.run(2.5f);
		assertTrue(game.finishScreen.visible);
		return game;
	}

	@Test
	public void aFinishedPlanetAsksOnceToShareTheGame() throws Exception {
		solveLevelOne(1, 0);
		// Here only satellite 1 has a star, so the planet has a total of 1.
		assertEquals("an unfinished planet with few stars asks nothing", 0, finished.shown + congrats.shown);

		// A finished planet has at least 30 stars: both chains start.
		solveLevelOne(30, 1);
		// 30 satellites with 1 star each give the 30 stars.
		assertTrue(finished.showing);
		assertTrue(congrats.showing);
		assertTrue(Settings.isFinishedDialogShown(Planet.crystalPlanet));
		// Button 1 of the finished dialog closes it and opens the share dialog, and button 0 of
		// the share dialog closes it without copying anything.
		finished.press(1);
		assertFalse(finished.showing);
		assertTrue(share.showing);
		share.press(0);
		assertFalse(share.showing);
		assertEquals(null, Gdx.app.getClipboard().getContents());
		// The test shows the dialog again by hand to reach the share dialog a second time, which
		// also adds to shown.
		finished.show();
		finished.press(1);
		share.press(1);
		// Button 1 of the share dialog copies the store link to the clipboard.
		assertTrue(Gdx.app.getClipboard().getContents().contains("details?id=com.zendeza.shine.android"));

		solveLevelOne(30, 1);
		// The second show is the test's own; the game did not show the dialog again because the
		// preference is now set.
		assertEquals("shown once", 2, finished.shown);
	}

	@Test
	public void thirtyStarsAskOnceToRateTheGame() throws Exception {
		// Satellites 1 to 11 give 10 × 3 + 1 = 31 stars, while satellites 12 and on remain
		// unplayed, so only the stars chain starts.
		solveLevelOne(11, 3);
		assertTrue(congrats.showing);
		assertFalse(finished.showing);
		assertTrue(Settings.isThirtyStarsDialogShown(Planet.crystalPlanet));
		// Button 0 closes the dialog without opening the support dialog.
		congrats.press(0);
		assertFalse(congrats.showing);
		assertFalse(support.showing);

		congrats.show();
		congrats.press(1);
		assertFalse(congrats.showing);
		assertTrue(support.showing);
		// Button 1 of the support dialog opens the store page, which Harness records in
		// openedUris.
		support.press(1);
		assertEquals("https://play.google.com/store/apps/details?id=com.zendeza.shine.android", Harness.openedUris.get(0));
		support.press(0);
		assertFalse(support.showing);

		solveLevelOne(11, 3);
		// As with the finished dialog, the second show is the test's own.
		assertEquals("shown once", 2, congrats.shown);
	}
}
