/*
 * Opens the rename dialog for the current recording: a click hands the main activity and
 * RecorderService's file path to MainActivity.showRenameDialog.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.android.misoundrecorder.RecorderService;

final class RenameIconClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    RenameIconClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The path is read at click time, so it follows any rename or new recording.
        String filePath = RecorderService.getFilePath();
        MainActivity.showRenameDialog(this.mainActivity, filePath);
    }
}
