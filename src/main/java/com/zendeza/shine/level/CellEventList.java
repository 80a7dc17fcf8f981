/*
 * Forwards piece moves and rotations to each CellListener stored in this libGDX Array, in
 * insertion order. It implements CellListener itself, so the whole list can be registered wherever
 * one listener is expected.
 */
package com.zendeza.shine.level;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.board.piece.Piece;

public final class CellEventList extends Array implements CellListener {
    @Override
    public final void onCellMoved(final Piece piece) {
        for (final CellListener listener : (Iterable<CellListener>) this) {
            listener.onCellMoved(piece);
        }
    }

    @Override
    public final void onCellRotated(final Piece piece) {
        for (final CellListener listener : (Iterable<CellListener>) this) {
            listener.onCellRotated(piece);
        }
    }

    /**
     * Removes only the first entry that is the same object (identity, not equals).
     */
    public final void removeListener(final CellListener listener) {
        this.removeValue(listener, true);
    }
}
