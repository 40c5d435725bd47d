package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
DeleteCancelListener(PlayerActivity playerActivity) {
		this.activity = playerActivity;
		
	}
	final PlayerActivity activity;
	/**
	 * Dismisses through the activity field, i.e. the most recently created delete dialog.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		// If user tapped "No" just dismiss the dialog box
		activity.deleteDialog.dismiss();
	}

}
