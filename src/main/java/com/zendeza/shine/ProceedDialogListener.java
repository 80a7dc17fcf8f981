package com.zendeza.shine;

import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

/**
 * Handles the buttons of a dialog: the second one lets the game proceed.
 */
public final class ProceedDialogListener implements ButtonClickListener {

	/** The dialog manager. */
	private DialogManager dialogs;

	public ProceedDialogListener(final DialogManager dialogsManager) {
		dialogs = dialogsManager;
	}

	/**
	 * Handles the answer of the user.
	 */
	@Override
	public final void click(final int button) {
		dialogs.dismiss();

		if (button == 1) {
			// Requires Application.game to be set. Index 1 is the second button.
			Application.getInstance().game.proceed();
		}
	}
}
