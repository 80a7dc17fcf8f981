/*
 * Piece that either stops a ray or passes it on with its own color removed. It keeps a private
 * copy of the color it was given, so later changes to the caller's Color do not affect it.
 */
package com.zendeza.shine.board.piece;

import com.badlogic.gdx.graphics.Color;

public final class Filter extends Piece {

	/**
	 * The color that this filter blocks.
	 */
	public final Color color = new Color();

	public Filter(float horizontalPosition, float verticalPosition, Color color) {
		super(horizontalPosition, verticalPosition);
		this.color.set(color);
	}

	public final Filter copy() {
		return new Filter(position.x, position.y, color);
	}

	@Override
	public final Ray[] propagate(Ray ray) {
		Ray newRay;
		
		super.propagate(ray);

		// An exact color match blocks the ray. Otherwise the filter's RGB is subtracted and
		// clamped with alpha kept, e.g. white minus (1,0,0) leaves (0,1,1), sent on from this
		// cell's center in the same direction.
		if(ray.color.equals(color)) {
			newRay = null;
		}
		else {
			newRay = new Ray(	computeCenter(),
								ray.direction,
								new Color(ray.color).sub(
								color.r,
								color.g,
								color.b,
								0f));
		}
		
		return newRay != null ? new Ray[] { newRay } : null;
	}
	
	@Override
	public final Object clone() {
		return copy();
	}
}
