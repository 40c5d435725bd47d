/*
 * Send-button handler that looks up the full path of the adapter's selected file and passes it to
 * the activity's shareFile. Errors in the lookup, such as an out-of-range selection, are caught
 * and only logged.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.quaretec.media.utils.FileInfo;

final class ShareClickListener implements View.OnClickListener {
	ShareClickListener(PlayerActivity playerActivity) {
		
		this.activity = playerActivity;
	}
	final PlayerActivity activity;

	@Override
	public final void onClick(View v) {
		try {

			
			int selectedIndex = activity.fileAdapter
					.getSelectedPosition();
			String fullFilePath = ((FileInfo) activity.fileAdapter.getFiles()
					.get(selectedIndex)).getFile().getPath();
			activity.shareFile(fullFilePath);

		} catch (Exception fe) {
			fe.printStackTrace();
		}

	}

}
