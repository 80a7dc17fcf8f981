package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**Moving this actor moves the Camera associated with it.*/
public final class CameraPanActor extends Actor {
	/**
	 * Set by moves and zooms, and cleared once camera.update() has run.
	 */
	boolean dirty;

	OrthographicCamera camera;

	/**
	 * @param camera A reference to the {@link com.badlogic.gdx.graphics.Camera} which will be act on.
	 * */
	public CameraPanActor(OrthographicCamera camera) {
		this.dirty=false;
		this.camera=camera;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		// Defers camera.update() to act, so several moves in one frame cost a single update.
		if (this.dirty) {
			camera.update();
			this.dirty=false;
		}
	}

	@Override
	public final void moveBy(float x, float y) {
		super.moveBy(x, y);
		// The camera moves by the same amount as the actor.
		this.camera.position.x+=x;
		this.camera.position.y+=y;
		this.dirty=true;
	}

}
