/*
 * Closes the owner's prompt dialog on any button press, and for button index 1 also shows the
 * owner's queued next dialog.
 */
package com.zendeza.shine;

import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

public final class ConfirmClickListener implements ButtonClickListener {
	private StarsDialogManager owner;

	public ConfirmClickListener(StarsDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public final void click(int i) {
		owner.promptDialog.dismiss();
		if (i == 1)
			owner.show(owner.nextDialog);
	}
}
