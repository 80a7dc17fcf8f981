/*
 * Draws a NinePatch through its own matrix so it can be scaled and rotated about (originX,
 * originY). Callers set the package fields, then call updateTransform or setScale. render swaps
 * that matrix into the batch, draws, and restores the previous one.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Matrix4;

public final class TransformedPatch extends NinePatch implements Renderable {

	private Matrix4 oldTransform = new Matrix4();
	private float scale = 1;
	private Matrix4 transform = new Matrix4();

	float
		originX,
		originY,
		rotation;

	float
		x,
		y,
		width;

	private float height;

	public TransformedPatch(NinePatch patch) {
		super(patch);
		height = getTotalHeight();
		width = getTotalWidth();
	}

	@Override
	public final void render(RenderContext renderContext) {
		
		renderContext.begin(1);
		
		oldTransform.set(renderContext.getTransformMatrix());
		renderContext.setTransformMatrix(transform);
		// x, y and width are divided by scale because the matrix scales them back up, e.g. scale 2
		// and width 100 draws 50 units that end up 100 wide.
		draw(renderContext.batch, x / scale, y / scale, width / scale, height);
		renderContext.setTransformMatrix(oldTransform);
	}
	
	@Override
	public final void dispose() {
		getTexture().dispose();
	}

	final void updateTransform() {
		// Moves to the origin, scales, rotates about z, then moves back by origin divided by
		// scale, because that last step is itself scaled.
		transform.idt().translate(originX, originY, 0).scale(scale, scale, 1)
		.rotate(0, 0, 1, rotation).translate(-originX / scale, -originY / scale, 0);
	}

	public final void setScale(float newScale) {
		scale = newScale;
		updateTransform();
	}
	
	@Override
	public final String toString() {
		return super.toString()
		+ " .x=" + x
		+ " .y=" + y
		+ " .width=" + width
		+ " .height=" + height
		+ " .rotation=" + rotation
		+ " .scale=" + scale
		+ " .originX=" + originX
		+ " .originY=" + originY;
	}
}
