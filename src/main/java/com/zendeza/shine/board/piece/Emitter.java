/*
 * Piece that starts a ray of one fixed color, whose direction can be changed through Orientable.
 * It keeps Piece's propagate, so a ray reaching it ends at its center and nothing leaves it. copy
 * and clone build a new emitter on the same cell that shares the same Color object.
 */
package com.zendeza.shine.board.piece;

import com.badlogic.gdx.graphics.Color;
import com.zendeza.shine.level.Direction;

public final class Emitter extends Piece implements Orientable {

	/**
	 * The color that this emitter emits.
	 */
	public final Color color;

	/**
	 * The direction towards which the ray should be emitted.
	 */
	public Direction direction;
	
	public Emitter(float horizontalPosition, float verticalPosition, Color color, Direction direction) {
		super(horizontalPosition, verticalPosition);
		this.color = color;
		this.direction = direction;
	}

	public final Emitter copy() {
		return new Emitter(position.x, position.y, color, direction);
	}

	@Override
	public final Direction getOrientation() {
		return direction;
	}

	@Override
	public final void setOrientation(Direction newDirection) {
		direction = newDirection;
	}

	@Override
	public final Object clone() {
		return copy();
	}

}
