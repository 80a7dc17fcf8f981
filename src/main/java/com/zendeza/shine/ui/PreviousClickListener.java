/*
 * Tap listener that steps the carousel back one planet through movePrevious, which ignores taps on
 * the first planet.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

final class PreviousClickListener extends TapListener {
	
	private PlanetCarousel selection;
	
	PreviousClickListener(PlanetCarousel selection) {
		this.selection = selection;
	}
	
	@Override
	public final void onTap(InputEvent event) {
		selection.movePrevious();
	}
}
