/*
 * Tap listener that advances the carousel one planet through moveNext, which ignores taps on the
 * last planet.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

final class NextClickListener extends TapListener {
	
	private PlanetCarousel selection;
	
	NextClickListener(PlanetCarousel selection) {
		
		this.selection = selection;
	}
	
	@Override
	public final void onTap(InputEvent event) {
		selection.moveNext();
	}
}
