/*
 * Holds one level's layout: pieces split into five typed lists, plus the board width and height.
 * copyFrom refills this state from another by clearing its lists and adding each source piece's
 * copy(). LevelManager uses this to build both a working layout and a starting layout from the
 * same parsed data. The list fields are final; only their contents change.
 */
package com.zendeza.shine.level;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.board.piece.Emitter;
import com.zendeza.shine.board.piece.Filter;
import com.zendeza.shine.board.piece.Mirror;
import com.zendeza.shine.board.piece.Obstacle;
import com.zendeza.shine.board.piece.Receiver;

public final class LayoutState {
    public final Array emitters;
    public final Array filters;
    public int height;
    public final Array mirrors;
    public final Array obstacles;
    public final Array receivers;
    public int width;

    public LayoutState() {
        emitters = new Array();
        filters = new Array();
        mirrors = new Array();
        obstacles = new Array();
        receivers = new Array();
        height = 0;
        width = 0;
    }

    /**
     * Copying into itself is skipped, because clearing the lists first would also empty the
     * source.
     */
    public final void copyFrom(final LayoutState from) {
        if (from != this) {
            this.emitters.clear();
            this.filters.clear();
            this.mirrors.clear();
            this.obstacles.clear();
            this.receivers.clear();
            this.height = from.height;
            this.width = from.width;
            for (final Emitter emitter : (Iterable<Emitter>) from.emitters) {
                this.emitters.add(emitter.copy());
            }
            for (final Filter filter : (Iterable<Filter>) from.filters) {
                this.filters.add(filter.copy());
            }
            for (final Mirror mirror : (Iterable<Mirror>) from.mirrors) {
                this.mirrors.add(mirror.copy());
            }
            for (final Obstacle obstacle : (Iterable<Obstacle>) from.obstacles) {
                this.obstacles.add(obstacle.copy());
            }
            for (final Receiver receiver : (Iterable<Receiver>) from.receivers) {
                this.receivers.add(receiver.copy());
            }
        }
    }

    @Override
    public String toString() {
        // Prints only the board size, not the pieces.
        return super.toString() + ": height=" + height + ", width=" + width;
    }
}
