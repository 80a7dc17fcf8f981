/*
 * A Rectangle that starts at zero and adds its right and top edges, each found as the start plus
 * the extent.
 */
package com.zendeza.shine;

import com.badlogic.gdx.math.Rectangle;

public final class Bounds extends Rectangle {

	private static final long serialVersionUID = 1L;

	public Bounds() {
		super(0, 0, 0, 0);
	}

	/**
	 * Right edge: x 10 with width 5 gives 15.
	 */
	public final float getRight() {
		return getX() + getWidth();
	}

	public final float getTop() {
		return getY() + getHeight();
	}
}
