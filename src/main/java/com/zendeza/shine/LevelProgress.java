/*
 * Bundles a satellite, its stored score and a new-record flag. The shared string bundle is
 * assigned by Application.create.
 */
package com.zendeza.shine;

import com.badlogic.gdx.utils.I18NBundle;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.level.Satellite;

/**
 * Representation of a satellite's global progression state.
 */
public final class LevelProgress {

	public static I18NBundle bundle;

	public boolean newRecord;
	public Satellite level;
	public BaseScore stats;

	private int stars;

	public LevelProgress(final Satellite level, final BaseScore stats,
			final boolean newRecord) {
		this.newRecord = newRecord;
		this.level = level;
		this.stats = stats;

		// Getting level's goal score.

		if (stats.stars < 3) {
			// Holding 0, 1 or 2 stars gives a next target of 1, 2 or 3; at 3 stars the field stays
			// 0.
			stars = stats.stars + 1;
			LevelScoring.getStarThreshold(level, stars);
		}
	}

}
