/*
 * OK-button handler for showWarning dialogs; it dismisses the activity's warningDialog field,
 * which holds the most recently shown warning.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;

final class WarningOkListener implements DialogInterface.OnClickListener {
WarningOkListener(PlayerActivity player) {
		this.activity = player;
	}
	final PlayerActivity activity;

	public final void onClick(DialogInterface dialog,
			int which) {

		activity.warningDialog.dismiss();
	}

}
