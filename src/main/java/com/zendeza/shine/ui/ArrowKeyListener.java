/*
 * Keyboard listener that maps the right and left arrow keys to the carousel's moveNext and
 * movePrevious. Every other key is reported as unhandled by returning false.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

final class ArrowKeyListener extends TapListener {
	
	private PlanetCarousel selection;
	
	ArrowKeyListener(PlanetCarousel selection) {
		
		this.selection = selection;
	}
	
	@Override
	public final boolean keyDown(InputEvent event, int keycode) {
		
		boolean handled = true;
		
		switch(keycode) {
		case Keys.RIGHT:
			selection.moveNext();
			break;
		case Keys.LEFT:
			selection.movePrevious();
			break;
		default: handled = false;
		}
		return handled;
	}
}
