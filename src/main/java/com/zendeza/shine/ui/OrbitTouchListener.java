package com.zendeza.shine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.Application;
import com.zendeza.shine.Settings;
import com.zendeza.shine.listeners.TapListener;
import com.zendeza.shine.ui.screens.GameScreen;
import com.zendeza.shine.ui.screens.LoadingScreen;

import java.util.Iterator;

/**On tap, opens the game screen for the satellite button that was tapped.*/
final class OrbitTouchListener extends TapListener {
	private SatelliteOrbit orbit;

	/**@param orbit A reference to the SatelliteOrbit graph instance listening for clicks.*/
	OrbitTouchListener(SatelliteOrbit orbit) {
		this.orbit=orbit;
	}

	@Override
	public final void onTap(InputEvent event) {
		// Taps are handled only while carousel.zoomedIn is true. carousel is read without a null
		// check, so it must be set before any tap arrives.
		if ((this.orbit.carousel.zoomedIn)) {
			float x=event.getStageX(), y=event.getStageY();

			SatelliteButton selected=null;
			// Stops at the first hit, so where buttons overlap, the earlier one in the list wins.
			for (Iterator iterator = this.orbit.satellites.iterator(); (iterator.hasNext())&&(selected==null);) {
				SatelliteButton button = (SatelliteButton) iterator.next();
				// Inclusive bounds test against the tap's stage coordinates.
				if ((x>=button.getX())&&(x<=button.getRight())&&(y>=button.getY())&&(y<=button.getTop())) {
					selected=button;
				}
			}

			// Also requires Settings.loaded before opening the game screen.
			if ((selected!=null)&&(this.orbit.carousel.zoomedIn)&&(Settings.loaded)) {
				Application.getInstance().setScreen(new LoadingScreen(new GameScreen(selected.satellite.source)));
			}
		}
	}
}
