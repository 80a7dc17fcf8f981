package com.zendeza.shine.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

/**
 * Changes the wrapped camera's zoom by amount over 0.5 seconds, easing out.
 */
public final class CameraZoomAction extends RelativeTemporalAction {
	private float amount;

	private CameraPanActor camera;

	/**@param camera A reference to the {@link CameraPanActor} which will be modified when this action executes.
	 * @param amount How much, both positive and negative, the desired {@link com.badlogic.gdx.graphics.Camera} will zoom by.*/
	public CameraZoomAction(CameraPanActor camera, float amount) {
		super();
		this.amount=amount;
		this.camera=camera;
		setDuration(.5f);
		setInterpolation(Interpolation.exp10Out);
	}

	@Override
	protected final void updateRelative(float percentDelta) {
		// The percentDelta values sum to 1 over the action, so the total change is exactly amount.
		// A positive amount raises zoom, which shows more of the world.
		this.camera.camera.zoom+=amount*percentDelta;
		// Marks the camera dirty so CameraPanActor calls update() on its next act.
		this.camera.dirty=true;
	}

}
