/*
 * Two callbacks, one for a piece that was moved and one for a piece that was rotated, each given
 * the piece.
 */
package com.zendeza.shine.level;

import com.zendeza.shine.board.piece.Piece;

/**
 * Told when the player moves or rotates a piece; CellEventList passes the event on.
 */
public interface CellListener {

	void onCellMoved(Piece piece);

	void onCellRotated(Piece piece);
}
