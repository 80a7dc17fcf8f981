/*
 * Holds two dialogs and a selected planet for other code to set, and shows dialogs one at a time
 * through show, which tracks the dialog now visible.
 */
package com.zendeza.shine;

import com.zendeza.shine.level.Planet;

import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;

public final class StarsDialogManager {
	public GDXButtonDialog nextDialog;
	public GDXButtonDialog promptDialog;
	public Planet selectedPlanet = null;
	/**
	 * Null until the first show; passing the same dialog again dismisses it and then shows it
	 * again.
	 */
	GDXButtonDialog activeDialog;

	/**
	 * Only one dialog is visible at a time: the previous one is dismissed before the new one is
	 * shown.
	 */
	public final void show(GDXButtonDialog newDialog) {
		if (activeDialog != null)
			activeDialog.dismiss();
		activeDialog = newDialog;
		activeDialog.show();
	}
}
