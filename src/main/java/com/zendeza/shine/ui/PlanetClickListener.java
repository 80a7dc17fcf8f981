/*
 * Handles a tap on a planet orbit while not zoomed in. It picks the satellite button under the
 * tap, or else the first unplayed satellite, then pans and zooms the background camera onto it. It
 * sets zoomedIn, shows the back button and satellites, and plays the zoom sound.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.listeners.TapListener;

final class PlanetClickListener extends TapListener {
	
	private PlanetCarousel selection;
	private SatelliteOrbit planet;
	
	PlanetClickListener(PlanetCarousel selection, SatelliteOrbit planet) {
		
		this.selection = selection;
		this.planet = planet;
	}
	
	@Override
	public final void onTap(InputEvent event) {
		
		float x = event.getStageX();
		float y = event.getStageY();
		
		if(!selection.zoomedIn) {
			// The search radius scales with the carousel, e.g. width 1000 allows 80 units around
			// the tap.
			BaseGroup targetButton = planet.findSatelliteAt(x, y, selection.getWidth() / 12.5f);
			
			if(targetButton == null) {
				
				// Fall back to the first satellite that has not been played yet
				for(int i = 0 ; targetButton == null && i < planet.satellites.size ; i++) {
					// played is read from the planet model but the button is taken from the
					// orbit's satellites list at the same index, so the two lists must line up.
					if(!((Satellite) planet.model.satellites.get(i)).played) {
						targetButton = (SatelliteButton) planet.satellites.get(i);
					}
				}
			}
			
			if(targetButton != null) {
				CameraPanActor background = selection.screen.background;
				
				if(!selection.zoomedIn) {
					
					background.addAction(
						Actions.parallel(
							Actions.moveBy(targetButton.center.x - selection.center.x, targetButton.center.y - selection.center.y, 0.5f, Interpolation.exp10Out),
							new CameraZoomAction(background, -0.75f)
						)
					);
					
					selection.zoomedIn = true;
					selection.backButton.setVisible(true);
					
					selection.getCurrentPlanet().setSatellitesVisible(true);
					MenuSounds.planetZoom.play();
				}
			}
		}
	}
}
