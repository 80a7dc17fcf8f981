/*
 * Five constants naming the board piece kinds, with no data or behavior.
 */
package com.zendeza.shine.board.piece;

public enum PieceType {

	EMITTER, FILTER, MIRROR, OBSTACLE, RECEIVER
}
