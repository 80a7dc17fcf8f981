/*
 * Checks how filters, mirrors and receivers each treat a ray, by feeding every piece a fresh
 * eastward ray that starts at the centre of cell (0,0). A propagate call returns the rays that
 * leave the piece, or null when the piece absorbs the ray. A receiver instead adds the colours
 * reaching it into currentColor until the next beginUpdate.
 */
package com.zendeza.shine.board.piece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.zendeza.shine.level.Direction;

import org.junit.Test;

/**
 * What each piece does to a ray that reaches it.
 */
public class PieceRulesTest {

	/**
	 * A piece placed at (2,0) lies on this ray's row, so the ray reaches it.
	 */
	static Ray eastward(Color color) {
		return new Ray(new Vector2(0.5f, 0.5f), Direction.EST, color);
	}

	@Test
	public void filtersStopTheirOwnColourAndLetOthersThrough() {
		Filter red = new Filter(2, 0, Color.RED);
		// The filter's own colour gives null: no ray leaves the filter.
		assertNull(red.propagate(eastward(Color.RED)));
		Ray[] through = red.propagate(eastward(Color.BLUE));
		assertEquals(Color.BLUE, through[0].color);
		assertEquals(Direction.EST, through[0].direction);
		// The outgoing ray restarts at the filter's cell centre, (2 + 0.5, 0 + 0.5), and keeps its
		// colour and direction.
		assertEquals(new Vector2(2.5f, 0.5f), through[0].start);
		// A filter takes its colour out of a mixed ray.
		assertEquals(Color.BLUE, new Filter(2, 0, Color.RED).propagate(eastward(new Color(Color.MAGENTA)))[0].color);
	}

	@Test
	public void mirrorsTurnLightFromTheirTwoFacingSidesOnly() {
		// A ray going east enters from the left: facing west turns it north, facing south turns it
		// south, the other two absorb it.
		assertEquals(Direction.NORD, new Mirror(2, 0, Direction.OUEST).propagate(eastward(Color.RED))[0].direction);
		assertEquals(Direction.SUD, new Mirror(2, 0, Direction.SUD).propagate(eastward(Color.RED))[0].direction);
		assertNull(new Mirror(2, 0, Direction.NORD).propagate(eastward(Color.RED)));
		// The ray is kept in a variable so its end can still be read after the mirror absorbs it.
		Ray ray = eastward(Color.RED);
		assertNull(new Mirror(2, 0, Direction.EST).propagate(ray));
		assertEquals("the ray ends at the mirror's centre", new Vector2(2.5f, 0.5f), ray.end);
	}

	@Test
	public void receiversAddTheColoursThatReachThem() {
		Receiver magenta = new Receiver(2, 0, Color.MAGENTA);
		// beginUpdate comes first because it resets the colour, so the two rays below add onto a
		// clear receiver.
		magenta.beginUpdate();
		magenta.propagate(eastward(Color.RED));
		assertEquals(Color.RED, magenta.currentColor);
		magenta.propagate(eastward(Color.BLUE));
		// Red then blue gives magenta, so colours are added rather than the last one replacing the
		// first.
		assertEquals(Color.MAGENTA, magenta.currentColor);
		magenta.beginUpdate();
		// A new update clears the colour, so light from one pass never carries into the next.
		assertEquals(Color.CLEAR, magenta.currentColor);
	}
}
