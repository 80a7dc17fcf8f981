package com.zendeza.shine;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * An aggregator class for tracking Disposable instances.
 */
public final class DisposableGroup implements Disposable {

	/**
	 * The same object may be added twice, and it is then disposed twice.
	 */
	private final Array<Disposable> items = new Array<Disposable>();

	/**
	 * Adds an item.
	 * 
	 * @param value
	 */
	public final void add(final Disposable value) {
		items.add(value);
	}

	/**
	 * Removes an item.
	 * 
	 * @param value
	 */
	public final void remove(final Disposable value) {
		items.removeValue(value, true);
	}

	@Override
	public final void dispose() {
		// The list is not cleared, so a second call disposes every item again.
		for (final Disposable item : items) {
			item.dispose();
		}
	}
}
