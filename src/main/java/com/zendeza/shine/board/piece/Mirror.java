/*
 * Piece that turns a ray by 90 degrees or stops it, depending on the side the ray enters from and
 * the mirror's direction. propagate first lets Piece set the ray's end and travel direction. It
 * then picks the entry side and returns at most one new ray, starting at the mirror's center and
 * tagged with this mirror as its source.
 */
package com.zendeza.shine.board.piece;

import com.zendeza.shine.level.Direction;

public final class Mirror extends Piece implements Orientable {

	/**
	 * The mirror's orientation.
	 */
	public Direction direction;

	public Mirror(float horizontalPosition, float verticalPosition, Direction direction) {
		super(horizontalPosition, verticalPosition);
		this.direction = direction;
	}

	public final Mirror copy() {
		return new Mirror(position.x, position.y, direction);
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
	public final Ray[] propagate(Ray ray) {

		Ray newRay;

		super.propagate(ray);

		// Each side test compares the ray's start with this cell's corner and also needs the
		// matching travel direction. E.g. a mirror at (2,3) with a ray from (2.5,1.5) moving NORD
		// gives 1.0 < 3, the bottom side. A ray that is not axis-aligned has a null direction and
		// matches no side.
		boolean rayTouchesBottomEdge = ray.start.y - 0.5f < position.y && ray.direction == Direction.NORD;
		boolean rayTouchesLeftEdge = ray.start.x - 0.5f < position.x && ray.direction == Direction.EST;
		boolean rayTouchesRightEdge = ray.start.x - 0.5f > position.x && ray.direction == Direction.OUEST;
		boolean rayTouchesTopEdge = ray.start.y - 0.5f > position.y && ray.direction == Direction.SUD;
		
		// For each side only two of the four mirror directions reflect the ray. E.g. from the
		// bottom, EST sends it EST and SUD sends it OUEST, while the other two return null.
		if(rayTouchesBottomEdge) {
			if(direction == Direction.EST) {
				newRay = new Ray(computeCenter(), Direction.EST, ray.color);
			}
			else if(direction == Direction.SUD) {
				newRay = new Ray(computeCenter(), Direction.OUEST, ray.color);
			}
			else {
				newRay = null;
			}
		}
		else if(rayTouchesLeftEdge) {
			if(direction == Direction.OUEST) {
				newRay = new Ray(computeCenter(), Direction.NORD, ray.color);
			}
			else if(direction == Direction.SUD) {
				newRay = new Ray(computeCenter(), Direction.SUD, ray.color);
			}
			else {
				newRay = null;
			}
		}
		else if(rayTouchesRightEdge) {
			if(direction == Direction.EST) {
				newRay = new Ray(computeCenter(), Direction.SUD, ray.color);
			}
			else if(direction == Direction.NORD) {
				newRay = new Ray(computeCenter(), Direction.NORD, ray.color);
			}
			else {
				newRay = null;
			}
		}
		else if(rayTouchesTopEdge) {
			if(direction == Direction.NORD) {
				newRay = new Ray(computeCenter(), Direction.EST, ray.color);
			}
			else if(direction == Direction.OUEST) {
				newRay = new Ray(computeCenter(), Direction.OUEST, ray.color);
			}
			else {
				newRay = null;
			}
		}
		else {
			newRay = null;
		}
		
		if(newRay != null) {
			newRay.source = this;
		}
		return newRay != null ? new Ray[] { newRay } : null;
	}
	
	@Override
	public final Object clone() {
		return copy();
	}
}
