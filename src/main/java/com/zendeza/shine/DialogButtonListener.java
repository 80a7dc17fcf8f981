package com.zendeza.shine;

import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

/**
 * Handles the buttons of a dialog: the second one opens the share dialog.
 */
public final class DialogButtonListener implements ButtonClickListener {

	/** The dialog manager. */
	private DialogManager dialogs;

	public DialogButtonListener(final DialogManager dialogsManager) {
		dialogs = dialogsManager;
	}

	/**
	 * Handles the answer of the user.
	 */
	@Override
	public final void click(final int button) {
		// Dismissed first, so the share dialog becomes the only current dialog.
		dialogs.dismiss();

		// Index 1 is the second button added to the dialog.
		if (button == 1) {
			dialogs.show(dialogs.shareDialog);
		}
	}
}
