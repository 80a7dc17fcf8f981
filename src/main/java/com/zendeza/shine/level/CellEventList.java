package com.zendeza.shine.level;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.SqlCommand;
import com.zendeza.shine.board.piece.Piece;

/**
 * Passes every piece move or rotation to each listener in insertion order.
 */
public final class CellEventList extends Array implements SqlCommand {
    @Override
    public final void onCellMoved(final Piece piece) {
        for (final SqlCommand command : (Iterable<SqlCommand>) this) {
            command.onCellMoved(piece);
        }
    }

    @Override
    public final void onCellRotated(final Piece piece) {
        for (final SqlCommand command : (Iterable<SqlCommand>) this) {
            command.onCellRotated(piece);
        }
    }

    /**
     * Matches by identity, not equals.
     */
    public final void removeListener(final SqlCommand listener) {
        this.removeValue(listener, true);
    }
}
