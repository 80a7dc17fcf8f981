package com.zendeza.shine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

/**
 * A stack of game screens that forwards the lifecycle events to each of them.
 */
public class Screens implements Screen {

	/**
	 * Index 0 is the bottom of the stack. Every event is forwarded from bottom to top.
	 */
	public final Array<Screen> items = new Array<Screen>();

	/**
	 * Takes an item to the top of a stack.
	 *
	 * @param value
	 */
	public final void push(final Screen value) {
		// Inserting at size makes the screen the new top.
		insert(value, items.size);
	}

	/**
	 * Puts an item in a list at a given position (zero being the bottom of the
	 * stack).
	 *
	 * @param value
	 * @param pos
	 */
	public final void insert(final Screen value, final int pos) {
		// pos must be between 0 and size. The screen is shown and sized right away, so it is ready
		// before its first render.
		items.insert(pos, value);
		value.show();
		value.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Extracts an item from an array.
	 *
	 * @param value
	 */
	public final void remove(final Screen value) {
		// Matches by identity. The screen is neither hidden nor disposed.
		items.removeValue(value, true);
	}

	@Override
	public void dispose() {
		for (Screen screen : items) {
			screen.dispose();
		}
	}

	@Override
	public void hide() {
		for (Screen screen : items) {
			screen.hide();
		}
	}

	@Override
	public void pause() {
		for (Screen screen : items) {
			screen.pause();
		}
	}

	@Override
	public void render(final float delta) {
		// Lower screens render first, so screens higher in the stack are drawn after them.
		for (Screen screen : items) {
			screen.render(delta);
		}
	}

	@Override
	public void resize(final int width, final int height) {
		for (Screen screen : items) {
			screen.resize(width, height);
		}
	}

	@Override
	public void resume() {
		for (Screen screen : items) {
			screen.resume();
		}
	}

	@Override
	public void show() {
		for (Screen screen : items) {
			screen.show();
		}
	}
}
