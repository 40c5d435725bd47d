package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.quaretec.media.utils.MediaConstants;

import java.io.File;

/**
 * Handles "Yes" in the delete dialog: deletes the file, drops it from the list and keeps the
 * selection in range.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener{
DeleteConfirmListener(PlayerActivity playerActivity, String fullFilePath, boolean recording) {
		this.activity = playerActivity;
		this.filePath = fullFilePath;
		this.wasRecording = recording;
	}

final PlayerActivity activity;
private final String filePath;
private final boolean wasRecording;
		
		public final void onClick(DialogInterface dialog,
				int which) {

			/*
			 * Once user taps "Yes" button, the chosen file
			 * is deleted
			 */
			File deletingFile = new File(filePath);

			boolean deleted = deletingFile.delete();

			// If the file is deleted successfully, remove it from the
			// list and keep the selection in range when it was the
			// last item
			if (deleted) {
				// Removes the entry at the current selection, so the selection must still point at
				// the file held in filePath.
				activity.fileAdapter.getFiles().remove(
						activity.fileAdapter.getSelectedPosition());

				// E.g. deleting index 2 of 3 leaves size 2, so the selection moves to 1. Deleting
				// the only item leaves 0 on an empty list.
				if (activity.fileAdapter.getSelectedPosition() >= activity.fileAdapter
						.getFiles().size()) {
					if (activity.fileAdapter.getSelectedPosition() != 0) {
						activity.fileAdapter
								.setSelectedPosition(activity.fileAdapter
										.getSelectedPosition() - 1);
					} else {
						activity.fileAdapter.setSelectedPosition(0);
					}
				}
				activity.fileAdapter.notifyDataSetChanged();
				
				if (wasRecording) {
					// file deleted and recording
					Intent fileDeletedIntent = new Intent(
							MediaConstants.deleteFileAction);
					// An empty new-name extra marks a deletion. RenameConfirmListener sends the
					// new full path under the same key and action.
					fileDeletedIntent.putExtra(
							MediaConstants.modifyFileNewNameAction,
							"");
					LocalBroadcastManager.getInstance(
							activity.appContext)
							.sendBroadcast(
									fileDeletedIntent);
				}
			}
			// Dismissed even when the delete failed, with no message in that case.
			activity.deleteDialog.dismiss();
		}
	}
