/*
 * Undoes a PlanetClickListener zoom. Over 0.5 s it moves the background actor by the gap between
 * the carousel center and the camera, alongside a 0.75 zoom step, the inverse of the -0.75 used to
 * zoom in. It then clears zoomedIn, hides the back button and satellites, and plays the dezoom
 * sound.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.listeners.TapListener;

final class BackClickListener extends TapListener {
	
	private PlanetCarousel selection;
	
	BackClickListener(PlanetCarousel selection) {
		
		this.selection = selection;
	}

	@Override
	public final void onTap(InputEvent event) {
		
		CameraPanActor background = selection.screen.background;
		
		background.addAction(
			Actions.parallel(
				Actions.moveBy(
					selection.center.x - background.camera.position.x,
					selection.center.y - background.camera.position.y,
					0.5f, Interpolation.exp10Out),
				new CameraZoomAction(background, 0.75f)
			)
		);			
		
		selection.zoomedIn = false;
		selection.backButton.setVisible(false);
		selection.getCurrentPlanet().setSatellitesVisible(false);
		MenuSounds.planetDezoom.play();
	}
}
