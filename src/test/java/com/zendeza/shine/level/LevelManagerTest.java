/*
 * Drives the LevelManager singleton through the real crystal planet levels. Before each test the
 * harness starts and a listener is added to Instances.levelEvents. The listener records the number
 * of every level reported through notifyUpdated, and stop removes it so later tests do not hear
 * it. Pieces are moved or turned by changing their state and then calling onCellMoved or
 * onCellRotated. Those calls recompute the traces, the receivers and the move budget.
 */
package com.zendeza.shine.level;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.Harness;
import com.zendeza.shine.Instances;
import com.zendeza.shine.board.piece.Mirror;
import com.zendeza.shine.board.piece.Piece;
import com.zendeza.shine.board.piece.Ray;
import com.zendeza.shine.board.piece.Receiver;
import com.zendeza.shine.database.BaseScore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The level rules through the real LevelManager: loading, rays, the move budget and the saved best
 * score.
 */
public class LevelManagerTest {

	/**
	 * The singleton keeps whatever the previous load left, so every test loads its level before
	 * using it.
	 */
	final LevelManager manager = LevelManager.getInstance();
	final Array<Integer> solvedLevels = new Array<Integer>();
	final LevelListener listener = new LevelListener() {
		@Override
		public void notifyLoaded(Satellite level) {
		}

		@Override
		public void notifyUpdated(Satellite level, BaseScore score, boolean isNewRecord) {
			// Only levels reported through notifyUpdated end up in this list, which the tests read
			// as the levels that were solved.
			solvedLevels.add(level.number);
		}

		@Override
		public void notifySwitched(Satellite previousLevel, Satellite currentLevel) {
		}
	};

	@Before
	public void start() throws Exception {
		Harness.start();
		Instances.levelEvents.add(listener);
	}

	@After
	public void stop() {
		Instances.levelEvents.removeListener(listener);
	}

	Satellite load(int number) {
		Satellite satellite = Planet.crystalPlanet.getSatellite(number);
		manager.loadSatellite(satellite);
		return satellite;
	}

	/**
	 * Searches the emitters, filters, mirrors, obstacles and receivers in that order and returns
	 * the first piece on the cell, or null for an empty cell. epsilonEquals compares the float
	 * position with the whole-number cell.
	 */
	Piece at(int x, int y) {
		for (Array pieces : new Array[] {manager.layout.emitters, manager.layout.filters, manager.layout.mirrors,
				manager.layout.obstacles, manager.layout.receivers}) {
			for (Object piece : pieces) {
				if (((Piece) piece).position.epsilonEquals(x, y)) {
					return (Piece) piece;
				}
			}
		}
		return null;
	}

	/**
	 * The position is set directly, so the manager has to be told afterwards; without onCellMoved
	 * the rays and the move counter would stay as they were.
	 */
	void move(Piece piece, int x, int y) {
		piece.position.set(x, y);
		manager.onCellMoved(piece);
	}

	@Test
	public void everyLevelLoadsUnsolvedAndLevelOneIsSolvedByOneMove() {
		// Loading alone never fires notifyUpdated, so the list is still empty after all 30 levels.
		for (int number = 1; number <= 30; number++) {
			load(number);
			assertTrue("level " + number + " has an emitter, a mirror and a receiver", manager.layout.emitters.size > 0
					&& manager.layout.mirrors.size > 0 && manager.layout.receivers.size > 0);
		}
		assertEquals("no level is solved at start", 0, solvedLevels.size);

		load(1);
		Receiver receiver = (Receiver) at(0, 2);
		assertTrue(!receiver.on);
		// Moving the mirror to (0,0) uses level 1's one-move budget and solves it, so all three
		// stars remain.
		move(at(1, 2), 0, 0);
		assertTrue(receiver.on);
		assertEquals(1, (int) solvedLevels.first());
		assertEquals(3, manager.moveCounter.stars);
	}

	@Test
	public void raysTurnOnMirrorsAndEndOnObstaclesAndEmitters() {
		load(1);
		// The red emitter at (2,0) shines west, off the board.
		Ray ray = (Ray) manager.traces.first();
		// The ray leaves the board without hitting anything, so it has no end point.
		assertNull(ray.end);
		// A mirror facing north turns the westward ray north, through the receiver at (0,2).
		Mirror mirror = (Mirror) at(1, 2);
		move(mirror, 0, 0);
		// Two traces: the westward ray that ends at the mirror, and the ray the mirror turns
		// north.
		assertEquals(2, manager.traces.size);
		Ray turned = (Ray) manager.traces.get(1);
		assertEquals(Direction.NORD, turned.direction);
		assertEquals(Color.RED, ((Receiver) at(0, 2)).currentColor);
		// Facing south, the same mirror stops light coming from the east.
		mirror.setOrientation(Direction.SUD);
		manager.onCellRotated(mirror);
		// The mirror absorbs the ray, so only the emitter's trace remains and the receiver turns
		// off.
		assertEquals(1, manager.traces.size);
		assertTrue(!((Receiver) at(0, 2)).on);
		// The obstacle at (2,1) stops the light of an emitter moved below it and turned north.
		mirror.setOrientation(Direction.NORD);
		Piece emitter = at(2, 0);
		((com.zendeza.shine.board.piece.Emitter) emitter).setOrientation(Direction.NORD);
		manager.onCellRotated(emitter);
		// The ray stops at the centre of the obstacle's cell, (2 + 0.5, 1 + 0.5).
		assertEquals(new com.badlogic.gdx.math.Vector2(2.5f, 1.5f), ((Ray) manager.traces.first()).end);
	}

	@Test
	public void aStarIsLostWhenTheBudgetRunsOutButNotBySolving() throws Exception {
		// Level 4 gives 5 moves for three stars and 9 for two.
		load(4);
		Piece emitter = (Piece) manager.layout.emitters.first();
		int x = (int) emitter.position.x;
		int y = (int) emitter.position.y;
		// Chooses an empty cell in the emitter's column: the next row, wrapping around the board
		// height, or else three rows on. The test assumes that one of the two is empty.
		int free = at(x, (y + 1) % manager.layout.height) == null ? (y + 1) % manager.layout.height : (y + 3) % manager.layout.height;
		// Five moves back and forth use up the whole three-star budget without solving, so a star
		// is lost and movesLeft counts down the two-star budget: 9 - 5 = 4.
		for (int i = 0; i < 5; i++) {
			move(emitter, x, i % 2 == 0 ? free : y);
		}
		assertEquals(2, manager.moveCounter.stars);
		assertEquals(4, manager.movesLeft);
		// Eight more moves make 13, which is past the two-star budget of 9.
		for (int i = 0; i < 8; i++) {
			move(emitter, x, i % 2 == 0 ? free : y);
		}
		assertEquals("never below one star", 1, manager.moveCounter.stars);

		// Level 1 gives one move for three stars and two for two: the solving move costs no star.
		load(1);
		Piece mirror = at(1, 2);
		move(mirror, 1, 1);
		assertEquals(2, manager.moveCounter.stars);
		// This move spends the last of the two-star budget (2 - 1 - 1 = 0) but solves the level,
		// so no star is lost.
		move(mirror, 0, 0);
		assertEquals(0, manager.movesLeft);
		assertEquals(2, manager.moveCounter.stars);
	}

	@Test
	public void aBestScoreIsInsertedThenUpdatedAndAWorseOneIsKept() throws Exception {
		load(2);
		manager.setStars(1);
		// Setting stars on a level never played writes a new row whose two middle values are 99.
		assertArrayEquals(new int[] {1, 99, 99, 1}, Harness.savedScore(2));
		// Waits until the saved record has an id, so that the next setStars updates that row
		// instead of inserting a second one.
		while (manager.scoreRecord.id == -1) {
			Thread.sleep(10);
		}
		manager.setStars(3);
		assertArrayEquals("one row, updated", new int[] {1, 99, 99, 3}, Harness.savedScore(2, 3));

		// Level 1 solved in one move, then in three: the record keeps the one move.
		load(1);
		move(at(1, 2), 0, 0);
		// One move and three stars are stored for level 1.
		assertArrayEquals(new int[] {1, 1, 0, 3}, Harness.savedScore(1));
		load(1);
		Piece mirror = at(1, 2);
		move(mirror, 1, 1);
		move(mirror, 1, 0);
		move(mirror, 0, 0);
		// The worse solve is still reported to listeners.
		assertEquals(1, (int) solvedLevels.peek());
		// Gives any write from the three-move solve time to finish before the row is read; the row
		// must still hold the one-move record.
		Thread.sleep(200);
		assertArrayEquals(new int[] {1, 1, 0, 3}, Harness.savedScore(1));
	}
}
