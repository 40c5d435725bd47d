/*
 * Delete-button handler that asks the activity to confirm deletion of the selected file; any
 * exception that escapes deleteFile is only logged.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

	DeleteClickListener(PlayerActivity playerActivity) {

		this.activity = playerActivity;
	}
	final PlayerActivity activity;
	@Override
	public final void onClick(View v) {
		try {

			
			activity.deleteFile();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
