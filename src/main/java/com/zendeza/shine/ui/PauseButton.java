/*
 * A round pause button made of a translucent circle, a ring beam masked by that circle, and a text
 * label, all centred on the group. render saves the caller's projection, draws the three parts in
 * window pixels with its own projection, and then puts the caller's back, so later drawing is
 * unaffected. Nothing is drawn while the button is hidden. Every move or resize runs layout, which
 * sizes and centres the parts from the group's width.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.actor.Beam;
import com.zendeza.shine.ui.actor.Circle;
import com.zendeza.shine.ui.actor.TextLabel;

/**
 * Overlay drawn in window pixels: swaps in its own projection for its children, then restores the
 * caller's.
 */
public class PauseButton extends BaseGroup {

	/**
	 * Read by the pause tap listener; when this is false the button still draws, but a tap on it
	 * does not pause.
	 */
	public boolean enabled = true;
	Matrix4 savedProjection = new Matrix4();
	Matrix4 projection = new Matrix4();
	
	/**
	 * Starts with zero radius and stays so until layout gives it the group's size.
	 */
	Circle background = new Circle(0, 0, 0, Color.valueOf("84e8ff99"));
	public Beam ring = new Beam(Color.valueOf("84e8ffff"), 45f);
	TextLabel label = new TextLabel();
	
	public PauseButton() {
		
		// Set once, from the window size at construction.
		projection.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		ring.tipSpread = 50f;
		// Ring uses the background circle as its mask.
		ring.mask = background;
		
		label.setColor(Color.valueOf("efd3adff"));
		label.setText(LevelProgress.bundle.get("pause"));
	}
	
	@Override
	public void render(RenderContext renderContext) {
		if(isVisible()) {
			savedProjection.set(renderContext.getProjectionMatrix());
			renderContext.setProjectionMatrix(projection);
			background.render(renderContext);
			ring.render(renderContext);
			label.render(renderContext);
			
			if(getDebug()) drawBounds(renderContext);
			
			// The caller's projection comes back after the debug bounds too, so those bounds are
			// also drawn in window pixels.
			renderContext.setProjectionMatrix(savedProjection);
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		background.dispose();
		ring.dispose();
		label.dispose();
	}
	
	/**
	 * Background is sized first because ring.halfWidth reads its new width.
	 */
	protected void layout() {
		background.setSize(getWidth(), getHeight());
		
		ring.halfWidth = background.getWidth() / 2f;
		
		// Example: width 250 gives font size 100.
		label.setFontSize(getWidth() / 2.5f);
		
		background.setCenter(center.x, center.y);
		ring.setCenter(center.x, center.y);
		// setCenter has just recomputed the length, so the ring reaches 10 past it on every layout.
		ring.length += 10f;
		
		label.setCenter(center.x, center.y);
	}
	
	@Override
	protected void positionChanged() {
		super.positionChanged();
		layout();
	}
	
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		layout();
	}
}
