/*
 * Runs when a piece's rotate animation ends and tells the cell listeners that the listener's
 * entity was rotated.
 */
package com.zendeza.shine.listeners;

import com.zendeza.shine.Instances;

final class RotateFinishedRunnable implements Runnable {
	private RotateListener rotateListener;

	RotateFinishedRunnable(RotateListener rotateListener) {
		this.rotateListener = rotateListener;
	}

	@Override
	public final void run() {
		Instances.cellEvents.onCellRotated(rotateListener.tileView.entity);
	}
}
