package com.zendeza.shine;

import com.zendeza.shine.level.Planet;

import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;

/**
 * A state manager for the instance's dialogs.
 */
public final class DialogManager {

	/**
	 * At most one dialog is tracked as showing at a time.
	 */
	private GDXButtonDialog currentDialog;
	public GDXButtonDialog confirmDialog, shareDialog;

	public Planet planet = null;

	/**
	 * Shows a new dialog.
	 * 
	 * @param dialog
	 */
	public final void show(final GDXButtonDialog dialog) {
		// Clears the current dialog, if any.
		if (currentDialog != null) {
			// The previous dialog is dismissed before the new one shows, so two never stack.
			currentDialog.dismiss();
		}

		currentDialog = dialog;
		dialog.show();
	}

	/**
	 * Does nothing when no dialog is showing.
	 */
	public final void dismiss() {
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
	}
}
