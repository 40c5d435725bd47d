/*
 * Applies the rename typed into the rename dialog. It joins the typed stem with the original
 * extension and refuses a name that already exists in the folder. Otherwise it renames the file on
 * disk and puts the new File into the selected list entry. When the file is the recorder service's
 * current path, the new path is broadcast. If the name already exists, the dialog stays open for
 * another try.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.FileOps;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;

final class RenameConfirmListener implements View.OnClickListener {
RenameConfirmListener(PlayerActivity player,String originName, EditText editText, String fileSuffix,boolean broadCastRename,Dialog dialog ) {
		this.activity = player;
		this.originalName = originName;
		this.nameField = editText;
		this.extension = fileSuffix;
		this.dialog = dialog;
		this.broadcastRename = broadCastRename;
	}
	
	final		PlayerActivity activity;
	private final		String originalName;
	private final		EditText nameField;
	private final		String extension;
	private final		boolean broadcastRename;
	private final		Dialog dialog;
	public final void onClick(View v) {
		String originName = this.originalName;
				String filePrefix = nameField.getText().toString();
			// E.g. typed "meeting" with ".mp3" gives "meeting.mp3" in activity.directory. An empty
			// field gives just ".mp3".
			String newName = filePrefix + extension;
			File fileExist = new File(activity.directory+ newName);
			
			// On a name clash only an alert is shown; dismiss sits in the else branch, so the
			// dialog stays open.
			if (fileExist.exists()) {
				
				String title = activity.getString(R.string.title_warning);
				String message = activity
						.getString(R.string.title_warning_file_exist);
				activity.showAlert(title, message);
				
			} else {
				// Takes the folder plus the old and new bare names; a false result shows a
				// warning, and the dialog is still dismissed.
				if (FileOps.renameFile(activity.directory, originName, newName)) {
					
					// The entry at the selected index is updated in place instead of reloading the
					// folder, so the list order and selection are kept.
					int selectedIndex = activity.fileAdapter
							.getSelectedPosition();
					String fullFilePath = activity.directory+ newName;
					File file = new File(fullFilePath);

					((FileInfo) activity.fileAdapter.getFiles().get(selectedIndex))
							.setFile(file);
					activity.fileAdapter.setSelectedPosition(selectedIndex);
					activity.fileAdapter.notifyDataSetChanged();
					if (broadcastRename) {
						// Reuses the delete action, with the new full path as the extra; the
						// delete flow sends an empty string there instead.
						Intent fileDeletedIntent = new Intent(
								MediaConstants.deleteFileAction);
						fileDeletedIntent.putExtra(
								MediaConstants.modifyFileNewNameAction, fullFilePath);
						LocalBroadcastManager.getInstance(activity.appContext)
								.sendBroadcast(fileDeletedIntent);
					}
				} else {

					activity.showWarning("Error, File was not be renamed!");

				}

				dialog.dismiss();

			}
			
		}

}
