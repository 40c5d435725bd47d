/*
 * Handles the confirm button of a rename dialog. It builds the new file name from the typed text
 * plus the kept extension and refuses a name already taken in the activity's directory. Otherwise
 * it renames through FileOps and then points RecorderService at the new path. Problems are
 * reported with showAlert.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.android.misoundrecorder.RecorderService;
import com.quaretec.media.utils.FileOps;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;

final class RenameClickListener implements View.OnClickListener {
    private final String originalName;
    private final EditText nameInput;
    private final String extension;
    private final Dialog dialog;
    final MainActivity mainActivity;

    RenameClickListener(MainActivity activity, String oldName, EditText newNameInput, String ext, Dialog renameDialog) {
        this.mainActivity = activity;
        this.originalName = oldName;
        this.nameInput = newNameInput;
        this.extension = ext;
        this.dialog = renameDialog;
    }

    @Override
    public final void onClick(View v) {
        String oldName = this.originalName;
        String newNameWithoutExt = this.nameInput.getText().toString();
        // The extension is appended unchanged, so typing "memo" with extension ".m4a" gives
        // "memo.m4a"; an empty entry gives just the extension.
        String newName = newNameWithoutExt + this.extension;

        // directory is joined by plain concatenation, so it must already end with a path separator
        // for the check to look in the right folder.
        File targetFile = new File(this.mainActivity.directory + newName);
        if (targetFile.exists()) {
            String title = this.mainActivity.getString(R.string.title_warning);
            String message = this.mainActivity.getString(R.string.title_warning_file_exist);
            // On a name clash the dialog stays open, so the user can type another name.
            this.mainActivity.showAlert(title, message);
        } else {
            boolean success = FileOps.renameFile(this.mainActivity.directory, oldName, newName);
            if (!success) {
                String errorTitle = this.mainActivity.context.getString(R.string.title_warning);
                this.mainActivity.showAlert(errorTitle, "Error, File was not be renamed!");
            } else {
                String renamedPath = this.mainActivity.directory + newName;
                // The service's path changes only after a successful rename, so it does not point
                // at the new name when the rename failed.
                RecorderService.setFilePath(renamedPath);
                this.mainActivity.applyState(MediaConstants.actionRename);
            }
            // The dialog closes after any rename attempt, whether it succeeded or failed.
            this.dialog.dismiss();
        }
    }
}
