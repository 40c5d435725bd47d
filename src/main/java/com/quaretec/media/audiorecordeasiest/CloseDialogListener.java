/*
 * Positive-button handler for alerts built by showAlert; it dismisses the dialog that delivered
 * the click, so one handler serves any alert.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {

	CloseDialogListener(PlayerActivity dialogActivity) {
		this.activity = dialogActivity;

	}

	final PlayerActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
