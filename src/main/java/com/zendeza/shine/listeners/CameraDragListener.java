/*
 * Lets the player pan the camera over the planet view by dragging, only while the carousel is
 * zoomed in. touchDown records the start point in screen coordinates, each drag moves the camera
 * actor by the finger's movement since the previous point, inverted and scaled by zoom, and
 * touchUp glides the camera onto the satellite found at its position. dragging and lastPos carry
 * state between calls, so a drag depends on a preceding touchDown.
 */
package com.zendeza.shine.listeners;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.zendeza.shine.ui.PlanetCarousel;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.CameraPanActor;

public final class CameraDragListener extends InputListener {
	private boolean dragging = false;
	private Vector3 downPos = new Vector3();
	private CameraPanActor cameraActor;
	private Vector3 lastPos = new Vector3();
	private PlanetCarousel sceneView;

	public CameraDragListener(PlanetCarousel sceneView) {
		this.cameraActor = sceneView.screen.background;
		this.sceneView = sceneView;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Touches are claimed only while zoomedIn is true. Otherwise, returning false means
		// this listener receives no drag or up events.
		if (sceneView.zoomedIn) {
			x = event.getStageX();
			y = event.getStageY();
			downPos.set(x, y, 0);
			// Projected to screen pixels so drag distances are measured on screen, not in world
			// units.
			sceneView.getCamera().project(downPos);
			return true;
		}
		return false;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (sceneView.zoomedIn) {
			x = event.getStageX();
			y = event.getStageY();
			Vector3 curPos = Pools.get(Vector3.class).obtain();
			Vector3 delta = Pools.get(Vector3.class).obtain();
			curPos.set(x, y, 0);

			sceneView.getCamera().project(curPos);

			// The first drag event measures from the touchDown point; later ones measure from the
			// previous drag point.
			if (!dragging) {
				delta.x = -(curPos.x - downPos.x);
				delta.y = -(curPos.y - downPos.y);
			} else {
				delta.x = -(curPos.x - lastPos.x);
				delta.y = -(curPos.y - lastPos.y);
			}

			// Scaling by zoom turns screen pixels back into world units: at zoom 2, a 10-pixel
			// drag moves the camera 20 units.
			delta.set(delta.x * sceneView.getCamera().zoom, delta.y * sceneView.getCamera().zoom, 0);

			cameraActor.addAction(Actions.moveBy(delta.x, delta.y, 0.10f));
			
			dragging = true;
			lastPos.set(x, y, 0);
			sceneView.getCamera().project(lastPos);
			
			Pools.get(Vector3.class).free(curPos);
			Pools.get(Vector3.class).free(delta);
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (sceneView.zoomedIn) {
			x = event.getStageX();
			y = event.getStageY();
			
			if (dragging) {
				Vector3 camPos = Pools.get(Vector3.class).obtain();
				Vector3 delta = Pools.get(Vector3.class).obtain();	
				camPos.set(
						sceneView.getCamera().position.x,
						sceneView.getCamera().position.y, 0);

				// The search distance is unbounded, so range does not limit which satellite is
				// picked.
				BaseGroup selected = sceneView.getCurrentPlanet().findSatelliteAt(camPos.x, camPos.y, Float.MAX_VALUE);

				delta.set(selected.center.x - camPos.x, selected.center.y - camPos.y, 0);

				cameraActor.addAction(Actions.moveBy(delta.x, delta.y, 0.10f));
				Pools.get(Vector3.class).free(camPos);
				Pools.get(Vector3.class).free(delta);
			}
			
			// Reset so the next gesture's first drag measures from its own touchDown point.
			dragging = false;
		}
	}
}
