/*
 * Handles local broadcasts that carry a menu action code and applies that action to the file
 * selected in the activity's list. Delete and rename go to the activity's dialog-based methods.
 * Share and play first look up the selected entry's full path from the adapter. Play sends the
 * file to any app that can view audio, and any failure in that branch ends in a warning alert.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;

final class CommandReceiver extends BroadcastReceiver {

		CommandReceiver(PlayerActivity playerActivity) {
			activity = playerActivity;
			
		}

		final PlayerActivity activity;

		// dispatches the menu action sent with the broadcast
		@Override
		public  synchronized  void onReceive(Context context,
				final Intent intent) {

			if (intent != null) {
				Bundle data = intent.getExtras();
				if (data != null) {
					// A missing extra yields 0, which is no action.
					int action = data
							.getInt(MediaConstants.dialogMenuActionAction);
					if (action == MediaConstants.actionDelete) {
						activity.deleteFile();
					} else if (action == MediaConstants.actionRename) {
					
						activity.renameFile();
					} else if (action == MediaConstants.actionShare) {
						// Assumes the adapter's selected position is a valid index into its file
						// list.
						int selectedIndex = activity.fileAdapter
								.getSelectedPosition();
						String fullFilePath = ((FileInfo) activity.fileAdapter.getFiles()
								.get(selectedIndex)).getFile().getPath();
						activity.shareFile(fullFilePath);
					} else if (action == MediaConstants.actionPlay) {
						try {
							

					Intent dialogIntent = new Intent(
							Intent.ACTION_VIEW);
					dialogIntent.setType("audio/*");
					int selectedIndex = activity.fileAdapter
							.getSelectedPosition();
					String fullFilePath = ((FileInfo) activity.fileAdapter.getFiles()
							.get(selectedIndex)).getFile().getPath();
					File file = new File(fullFilePath);
					
						// setDataAndType sets both values together; calling setData after setType
						// would clear the type set above.
						dialogIntent.setDataAndType(
								Uri.fromFile(file), "audio/*");
						activity.startActivity(dialogIntent);
						
				
						} catch (Exception e) {
							
							// Catches any failure in the play branch, including having no app that
							// handles ACTION_VIEW for audio.
							activity.showAlert(
									activity.getResources().getString(
											R.string.title_warning),
									activity.appContext.getResources().getString(
											R.string.error_to_open_file));
								
							e.printStackTrace();
						}
					}

				}
			}
		}

	}
