/*
 * Holds one level result: the satellite it belongs to, plus its move, rotation and star counts.
 */
package com.zendeza.shine.database;

import com.zendeza.shine.level.Satellite;

public class BaseScore {
	public int moves;
	public int rotations;
	public Satellite satellite = null;
	public int stars;

	public BaseScore() {}

	public BaseScore(Satellite satellite, int moves, int rotations, int stars) {
		this.moves = moves;
		this.rotations = rotations;
		this.satellite = satellite;
		this.stars = stars;
	}

	/**
	 * Total actions, e.g. 3 moves and 2 rotations give 5.
	 */
	public final int getMovesAndRotations() {
		return moves + rotations;
	}

	@Override
	public String toString() {
		// Needs satellite set; the no-argument constructor leaves it null.
		return "planet=" + satellite.planet.number + " satellite=" + satellite.number + " moves=" + moves + " rotations=" + rotations + " stars=" + stars;
	}
}
