/*
 * Answers the rating dialog's buttons: index 0 closes the owner's active dialog, index 1 asks the
 * game to open the store page, and other indexes do nothing.
 */
package com.zendeza.shine;

import de.talvevex.gdxdialogs.core.listener.ButtonClickListener;

public final class RateClickListener implements ButtonClickListener {
	private StarsDialogManager owner;

	public RateClickListener(StarsDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public final void click(int buttonIndex) {
		switch (buttonIndex) {
			case 0:
				if (owner.activeDialog != null) {
					owner.activeDialog.dismiss();
					// Clearing the reference makes a second press of button 0 do nothing.
					owner.activeDialog = null;
				}
				break;
			case 1:
				Application.getInstance().game.rateApp();
				break;
		}
	}
}
