/*
 * Base touch listener that reports press and release to subclasses and calls onTap when the touch
 * is released within 150 ms of its press.
 */
package com.zendeza.shine.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class TapListener extends InputListener {
	private long pressTime = 0;

	public void onPress() {
	}

	public void onRelease() {
	}

	public void onTap(InputEvent event) {
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		pressTime = System.currentTimeMillis();
		onPress();
		// Returning true claims the touch, so touchUp is delivered here.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		onRelease();
		long dt = System.currentTimeMillis() - pressTime;
		if (dt <= 150) // 0.15 s
			onTap(event);
	}
}
