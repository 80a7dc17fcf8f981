/*
 * Target piece that sums the colors of every ray reaching it in a frame and reports when that sum
 * changes. Each frame, beginUpdate moves the last sum into previousColor and clears currentColor,
 * and propagate adds each incoming ray. update then recomputes on, plays the valid sound on a
 * match and notifies the listener.
 */
package com.zendeza.shine.board.piece;

import com.badlogic.gdx.graphics.Color;
import com.zendeza.shine.GameSounds;

public final class Receiver extends Piece {
	
	/**
	 * The color that this receiver must receive.
	 */
	public final Color targetColor;
	
	public final Color currentColor;
	private final Color previousColor = new Color();
	
	/**
	 * Whether this receiver receives the target color this frame.
	 */
	public boolean on;
	
	public ReceiverListener listener;
	
	public Receiver(float horizontalPosition, float verticalPosition, Color color) {
		super(horizontalPosition, verticalPosition);
		targetColor = new Color(color);
		currentColor = new Color();
	}
	
	public final Receiver copy() {
		return new Receiver(super.position.x, super.position.y, targetColor);
	}
	
	@Override
	public final Ray[] propagate(Ray ray) {
		// Color.add clamps, so red plus green gives (1,1,0) and repeated rays saturate at 1
		// instead of growing.
		currentColor.add(ray.color);
		return null;
	}
	
	@Override
	public final Object clone() {
		return copy();
	}
	
	@Override
	public final void update() {
		// on and the listener are only touched when the sum differs from last frame's.
		if(!currentColor.equals(previousColor)) {
			on = currentColor.equals(targetColor);
			if(on) {
				GameSounds.receiverValid.play();
			}
			if(listener != null) {
				listener.onChange(this);
			}
		}
	}

	@Override
	public final void beginUpdate() {
		previousColor.set(currentColor);
		currentColor.set(Color.CLEAR);
	}
}
