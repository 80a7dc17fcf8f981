/*
 * Plays levels through a GameScreen, with the harness providing input and time. play sets a
 * satellite's stars to mark it as played or not, then builds and opens the screen. The helpers
 * turn board cells into screen points with Harness.onScreen and send touches to the current input
 * processor, so each gesture goes wherever the game routes it. Harness.run moves time forward so
 * that animations, delayed screens and counted turns complete. After each test the platform type
 * goes back to headless desktop, because some tests switch it to reach input that only one
 * platform has.
 */
package com.zendeza.shine.ui.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendeza.shine.Application;
import com.zendeza.shine.Harness;
import com.zendeza.shine.MusicTracks;
import com.zendeza.shine.board.piece.Mirror;
import com.zendeza.shine.board.piece.Receiver;
import com.zendeza.shine.level.Direction;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.level.Planet;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.actor2.EntityActor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Playing a level, as the game opens it from the level selection: level 1 is a 3x3 board with a
 * red emitter at (2,0) shining west, an obstacle at (2,1), a red receiver at (0,2) and a mirror at
 * (1,2) facing north, which solves it at (0,0).
 */
public class GameTest {

	final LevelManager manager = LevelManager.getInstance();
	GameScreen game;

	@Before
	public void start() throws Exception {
		Harness.start();
	}

	@After
	public void platform() {
		Harness.type = ApplicationType.HeadlessDesktop;
	}

	void play(int number, boolean played) {
		Satellite level = Planet.crystalPlanet.getSatellite(number);
		// 1 star marks the level as played, and on level 1 only an unplayed level shows the
		// tutorial.
		level.stars = played ? 1 : 0;
		level.refresh();
		game = new GameScreen(level);
		Harness.open(game);
	}

	/**
	 * Matches on the entity's cell, not on where its actor is drawn.
	 */
	EntityActor actorAt(int x, int y) {
		for (Actor actor : game.board.getChildren()) {
			if (actor instanceof EntityActor && ((EntityActor) actor).entity.position.epsilonEquals(x, y)) {
				return (EntityActor) actor;
			}
		}
		return null;
	}

	/** A finger drags a piece to a cell of the board, taking longer than a tap. */
	void drag(int fromX, int fromY, int toX, int toY) throws Exception {
		// Adding 0.5 aims at the centre of the cell.
		Vector2 from = Harness.onScreen(game.board, fromX + 0.5f, fromY + 0.5f);
		Vector2 to = Harness.onScreen(game.board, toX + 0.5f, toY + 0.5f);
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) from.x, (int) from.y, 0, 0);
		input.touchDragged((int) to.x, (int) to.y, 0);
		// Holding for 160 ms makes the gesture longer than a tap, so the game handles it as a
		// drag.
		Thread.sleep(160);
		input.touchUp((int) to.x, (int) to.y, 0, 0);
		// Lets the piece finish settling on its cell.
		Harness.run(0.3f);
	}

	/** A tap on a cell of the board. */
	void tapCell(int x, int y) {
		Vector2 point = Harness.onScreen(game.board, x + 0.5f, y + 0.5f);
		Harness.touch(point.x, point.y);
	}

	/** A tap on a control drawn in window pixels. */
	static void tapControl(BaseGroup control) {
		// Subtracting from 800 turns the y-up window centre into a y-down touch point for the
		// 800-pixel-high window.
		Harness.touch(control.center.x, 800 - control.center.y);
	}

	@Test
	public void piecesMoveToFreeCellsAndMirrorsTurnTheLight() throws Exception {
		play(1, true);
		Mirror mirror = (Mirror) actorAt(1, 2).entity;
		Receiver receiver = (Receiver) manager.layout.receivers.first();

		// The obstacle is at (2,1).
		drag(1, 2, 2, 1);
		assertEquals("an occupied cell is refused", new Vector2(1, 2), mirror.position);
		// The actor returns to the mirror's cell as well.
		assertEquals(new Vector2(1, 2), new Vector2(actorAt(1, 2).getX(), actorAt(1, 2).getY()));
		assertEquals(0, manager.moveCounter.moves);

		tapCell(1, 2);
		// The direction changes at the tap, from north to east, but the turn is counted only after
		// the animation.
		assertEquals(Direction.EST, mirror.direction);
		Harness.run(0.3f);
		assertEquals("the turn is counted when it ends", 1, manager.moveCounter.rotations);
		// The budget of one move is spent: one star is lost and the next budget is one move.
		assertEquals(2, manager.moveCounter.stars);
		assertEquals("the counter ring shows the moves left", 1, Harness.field(Harness.field(game, "moveIcon"), "count"));
		// Its line runs from the ring's centre to one ring width further: x, y, z and colour a vertex.
		Object line = Harness.field(Harness.field(game, "moveIcon"), "line");
		float[] vertices = (float[]) Harness.field(Harness.field(line, "renderer"), "vertices");
		// With four floats per vertex, index 8 is the x of the third vertex and index 0 the x of
		// the first; the gap between them must equal the line's width.
		assertEquals(((BaseGroup) line).getWidth(), vertices[8] - vertices[0], 0.01f);

		drag(1, 2, 0, 0);
		assertEquals(new Vector2(0, 0), mirror.position);
		assertEquals(1, manager.moveCounter.moves);
		assertFalse("facing east, the mirror sends the light south", receiver.on);
		// Three taps turn the mirror east to south, south to west and west to north, and each turn
		// finishes before the next tap.
		for (int i = 0; i < 3; i++) {
			tapCell(0, 0);
			Harness.run(0.3f);
		}
		assertEquals(Direction.NORD, mirror.direction);
		assertTrue(receiver.on);
		// The ray that ends at the mirror and the ray it turns north.
		assertEquals(2, manager.traces.size);
	}

	@Test
	public void aSolvedLevelShowsTheFinishScreenAndSavesTheScore() throws Exception {
		play(1, true);
		drag(1, 2, 0, 0);
		Harness.run(1.5f);
		// 1.5 seconds after the solving move the finish screen is not yet shown, but it is after a
		// further second.
		assertFalse(game.finishScreen.visible);
		Harness.run(1);
		assertTrue(game.finishScreen.visible);
		assertSame(game.finishScreen, Gdx.input.getInputProcessor());
		assertEquals(3, game.finishScreen.session.stats.stars);
		assertEquals("Level 1.1", Harness.field(game.finishScreen.scoreLabel, "text"));
		assertTrue(game.finishScreen.highscoreLabel.isVisible());
		// One move and three stars are stored for level 1.
		assertArrayEquals(new int[] {1, 1, 0, 3}, Harness.savedScore(1));

		// Restart hides the finish screen and puts back the board and the budget of one move for
		// three stars.
		tapControl(game.finishScreen.restartButton);
		assertFalse(game.finishScreen.visible);
		assertEquals(new Vector2(1, 2), ((Mirror) actorAt(1, 2).entity).position);
		assertEquals(0, manager.moveCounter.moves);
		assertEquals(1, manager.movesLeft);
		assertSame(game, Gdx.input.getInputProcessor());

		drag(1, 2, 0, 0);
		Harness.run(2.5f);
		// The same one-move result again does not beat the stored record.
		assertFalse("no better score", game.finishScreen.highscoreLabel.isVisible());
		tapControl(game.finishScreen.nextButton);
		assertEquals(2, manager.satellite.number);
		assertTrue(game.pauseButton.isVisible());

		// A drag that ends on its own cell; setStars is then called directly, and the finish
		// screen's back button is tapped once time has passed.
		drag(0, 0, 0, 0);
		manager.setStars(2);
		Harness.run(2.5f);
		tapControl((BaseGroup) Harness.field(game.finishScreen, "backButton"));
		Harness.run(1);
		assertTrue(Application.getInstance().screens.items.first() instanceof LevelSelectionScreen);
	}

	@Test
	public void pauseResumesRestartsAndLeaves() throws Exception {
		play(1, true);
		// A move that does not solve the level.
		drag(1, 2, 1, 1);
		tapControl(game.pauseButton);
		assertTrue(game.pauseScreen.visible);
		assertFalse(game.pauseButton.isVisible());
		assertSame(game.pauseScreen, Gdx.input.getInputProcessor());
		// Resume hands input back to the game.
		tapControl((BaseGroup) Harness.field(game.pauseScreen, "resumeButton"));
		assertFalse(game.pauseScreen.visible);
		assertTrue(game.pauseButton.isVisible());
		assertSame(game, Gdx.input.getInputProcessor());

		tapControl(game.pauseButton);
		tapControl((BaseGroup) Harness.field(game.pauseScreen, "restartButton"));
		// Restart from the pause screen resets the board and the move count.
		assertEquals(new Vector2(1, 2), ((Mirror) actorAt(1, 2).entity).position);
		assertEquals(0, manager.moveCounter.moves);

		tapControl(game.pauseButton);
		tapControl((BaseGroup) Harness.field(game.pauseScreen, "levelSelectButton"));
		Harness.run(1);
		assertTrue(Application.getInstance().screens.items.first() instanceof LevelSelectionScreen);

		play(1, true);
		// The back key leaves the game just as the pause screen's level select button does.
		game.keyUp(Keys.BACK);
		Harness.run(1);
		assertTrue(Application.getInstance().screens.items.first() instanceof LevelSelectionScreen);
	}

	@Test
	public void theTutorialShowsOnceOnTheFirstLevelAndClosesOnATap() throws Exception {
		play(1, false);
		// Kept here because game.tutorial is set to null once the tutorial closes.
		Planet1Level1TutorialScreen tutorial = game.tutorial;
		// The tutorial shows after this real-time wait, and the run then lets it fade in to an
		// alpha of 1.
		Thread.sleep(1100);
		Harness.run(0.6f);
		assertSame(tutorial, Gdx.input.getInputProcessor());
		// The overlay group holds three items, starting with the emitter actor and ending with the
		// receiver actor.
		assertEquals(3, tutorial.overlayGroup.items.size);
		assertSame(game.board.emitterActors.first(), tutorial.overlayGroup.items.get(0));
		assertSame(game.board.receiverActors.first(), tutorial.overlayGroup.items.get(2));
		assertEquals(1, tutorial.getAlpha(), 0);

		// A tap anywhere closes the tutorial and gives input back to the game.
		Harness.touch(240, 400);
		Harness.run(0.6f);
		assertNull(game.tutorial);
		assertFalse(Application.getInstance().screens.items.contains(tutorial, true));
		assertSame(game, Gdx.input.getInputProcessor());

		play(1, true);
		assertNull("a played level has no tutorial", game.tutorial);
	}

	@Test
	public void debugKeysOnTheDesktopChangeLevelAndSetStars() throws Exception {
		// The debug keys only work when the platform type is Desktop.
		Harness.type = ApplicationType.Desktop;
		play(1, true);
		game.keyDown(Keys.LEFT);
		assertEquals("level 1 goes back to 30", 30, manager.satellite.number);
		game.keyDown(Keys.RIGHT);
		assertEquals("level 30 goes on to 1", 1, manager.satellite.number);
		game.keyDown(Keys.NUMPAD_2);
		// NUMPAD_2 saves 2 stars for the current level.
		assertArrayEquals(new int[] {1, 99, 99, 2}, Harness.savedScore(1, 2));
	}

	@Test
	public void aQuickHorizontalSwipeOnAndroidChangesLevel() throws Exception {
		// Swipes change level only when the platform type is Android.
		Harness.type = ApplicationType.Android;
		play(2, true);
		// Level 2 is 4 wide; the top row is free.
		int top = manager.layout.height - 1;
		// A quick swipe from right to left goes on to the next level, and one from left to right
		// goes back.
		swipe(3, top, 0, top, 0);
		assertEquals(3, manager.satellite.number);
		swipe(0, manager.layout.height - 1, 3, manager.layout.height - 1, 0);
		assertEquals(2, manager.satellite.number);
		// Holding the finger down for 1100 ms before lifting makes the swipe too slow.
		swipe(3, top, 0, top, 1100);
		assertEquals("too slow", 2, manager.satellite.number);
		// This swipe moves up the board as well as across it, so it does not change level.
		swipe(3, 0, 0, top, 0);
		assertEquals("upward", 2, manager.satellite.number);
	}

	/**
	 * Sends only a press and a release to the game, with no drags in between; millis is how long
	 * the finger stays down.
	 */
	void swipe(int fromX, int fromY, int toX, int toY, long millis) throws Exception {
		Vector2 from = Harness.onScreen(game.board, fromX + 0.5f, fromY + 0.5f);
		Vector2 to = Harness.onScreen(game.board, toX + 0.5f, toY + 0.5f);
		game.touchDown((int) from.x, (int) from.y, 0, 0);
		Thread.sleep(millis);
		game.touchUp((int) to.x, (int) to.y, 0, 0);
	}

	@Test
	public void theCrystalThemesTakeTurns() throws Exception {
		play(2, true);
		Harness.Track first = (Harness.Track) Harness.field(MusicTracks.crystalTheme01, "music");
		Harness.Track second = (Harness.Track) Harness.field(MusicTracks.crystalTheme02, "music");
		// Whichever theme is playing at the start, the other one must take over when it ends.
		Harness.Track playing = first.playing ? first : second;
		Harness.Track other = playing == first ? second : first;
		assertTrue(playing.playing);
		assertFalse(other.playing);
		// end signals that the track has finished, which starts the other theme.
		playing.end();
		assertTrue(other.playing);
		other.end();
		assertTrue(playing.playing);
		assertNotSame(playing, other);
	}
}
