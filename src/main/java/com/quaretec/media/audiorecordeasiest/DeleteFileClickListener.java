/*
 * Dialog button handler that deletes the file at the path it was built with, then closes the
 * activity's alertDialog.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;

import com.quaretec.media.utils.MediaConstants;

import java.io.File;

final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    private final String filePath;
    final MainActivity mainActivity;

    DeleteFileClickListener(MainActivity activity, String path) {
        this.mainActivity = activity;
        this.filePath = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = new File(this.filePath);
        // applyState(actionDelete) runs only when File.delete returns true; a missing file or
        // failed delete leaves the UI state as it was, but the dialog is still dismissed.
        if (file.delete()) {
            this.mainActivity.applyState(MediaConstants.actionDelete);
        }
        this.mainActivity.alertDialog.dismiss();
    }
}
