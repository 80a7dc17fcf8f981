/*
 * Sprite button that shows its state by alpha: 1 when enabled, 0.4 when disabled. A call with the
 * current state changes nothing.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.zendeza.shine.ui.actor.SpriteActor;

public final class ArrowButton extends SpriteActor {

	private boolean enabled = true;
	
	public ArrowButton(Sprite sprite) {
		super(sprite);
	}
	
	public final void setEnabled(boolean enabled) {
		
		if(enabled != this.enabled) {
			
			if(enabled) {
				getColor().a = 1f;
			}
			else {
				getColor().a = 0.4f;
			}
			
			setColor(getColor());
			this.enabled = enabled;
		}
	}
}
