/*
 * Mutable ray segment passed between pieces. Piece.propagate fills end and resets direction from
 * start and end, and pieces that send rays on build new ones starting at their center.
 */
package com.zendeza.shine.board.piece;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.zendeza.shine.level.Direction;

public final class Ray {

	/**
	 * The piece that produced this ray, if set.
	 */
	public Piece source;
	/**
	 * end stays null until a piece's propagate sets it.
	 */
	public Vector2 start, end = null;
	public Color color;
	public Direction direction;

	public Ray(Vector2 start, Direction direction, Color color) {
		this.color = color;
		this.direction = direction;
		this.start = start;
	}
	
	@Override
	public final String toString() {
		return super.toString() + " start=" + start + " end=" + end + " color=" + color + " direction=" + direction;
	}

}
