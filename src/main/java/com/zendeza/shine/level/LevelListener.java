/*
 * Three callbacks on a level: loaded, updated with its score and whether that score beats the
 * record, and switched for another level.
 */
package com.zendeza.shine.level;

import com.zendeza.shine.database.BaseScore;

/**
 * Told when a level is loaded again, solved, or switched; LevelEventList passes the event on.
 */
public interface LevelListener {

	void notifyLoaded(Satellite level);

	void notifyUpdated(Satellite level, BaseScore score, boolean isNewRecord);

	void notifySwitched(Satellite previousLevel, Satellite currentLevel);
}
