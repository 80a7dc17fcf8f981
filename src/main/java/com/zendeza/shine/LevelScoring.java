/*
 * Looks up the per-satellite star thresholds, using one row per planet and one pair per satellite.
 */
package com.zendeza.shine;

import com.zendeza.shine.level.Satellite;

/**
 * Representation of a satellite's scoring values.
 */
public final class LevelScoring {

	/**
	 * Indexed as [planet number - 1][satellite number - 1]; index 1 of each pair is read for two
	 * stars and index 0 for three stars.
	 */
	private static final int[][][] thresholds = {
			{
			{1, 2}, {2, 4}, {2, 4}, {5, 9}, {4, 7},
			{3, 5}, {5, 9}, {6, 11}, {5, 9}, {7, 12},
			{8, 14}, {11, 19}, {8, 14}, {9, 16}, {11, 19},
			{5, 9}, {18, 32}, {7, 12}, {9, 16}, {8, 14},
			{9, 16}, {12, 21}, {8, 14}, {15, 26}, {10, 18},
			{13, 23}, {15, 26}, {14, 25}, {15, 26}, {27, 47}
			}
		};

	/**
	 * Traced: planet 1, satellite 4 selects {5, 9}, so star 2 returns 9, star 3 returns 5, star 1
	 * returns Integer.MAX_VALUE, and any other number returns -1.
	 */
	public static int getStarThreshold(Satellite level, int starNumber) {
		switch (starNumber) {
			case 1:
				return Integer.MAX_VALUE;

			case 2:
				return thresholds[level.planet.number - 1][level.number - 1][1];

			case 3:
				return thresholds[level.planet.number - 1][level.number - 1][0];

			default:
				return -1;
		}
	}
}
