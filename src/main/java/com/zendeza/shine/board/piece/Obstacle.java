/*
 * Stops every ray: it keeps Piece's propagate, which returns null, and copy makes a new obstacle
 * at the same cell.
 */
package com.zendeza.shine.board.piece;

public final class Obstacle extends Piece {

	public Obstacle(float horizontalPosition, float verticalPosition) {
		super(horizontalPosition, verticalPosition);
	}

	public final Obstacle copy() {
		return new Obstacle(position.x, position.y);
	}

	@Override
	public final Object clone() {
		return copy();
	}
}
