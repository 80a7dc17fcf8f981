/*
 * Forwards the three level events (loaded, score updated, level switched) to each LevelListener in
 * this libGDX Array, in insertion order. It is itself a LevelListener, so it can stand in for a
 * single one.
 */
package com.zendeza.shine.level;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.database.BaseScore;

public final class LevelEventList extends Array implements LevelListener {
    @Override
    public final void notifyLoaded(final Satellite level) {
        for (final LevelListener listener : (Iterable<LevelListener>) this) {
            listener.notifyLoaded(level);
        }
    }

    @Override
    public final void notifyUpdated(final Satellite level, final BaseScore score, final boolean isNewRecord) {
        for (final LevelListener listener : (Iterable<LevelListener>) this) {
            listener.notifyUpdated(level, score, isNewRecord);
        }
    }

    @Override
    public final void notifySwitched(final Satellite previousLevel, final Satellite currentLevel) {
        for (final LevelListener listener : (Iterable<LevelListener>) this) {
            listener.notifySwitched(previousLevel, currentLevel);
        }
    }

    /**
     * Removes the first entry that is the same object; equals is not consulted.
     */
    public final void removeListener(final LevelListener listener) {
        this.removeValue(listener, true);
    }
}
