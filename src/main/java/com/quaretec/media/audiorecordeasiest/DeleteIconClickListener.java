/*
 * Asks before deleting the current recording. A click loads the dialog title and message from
 * resources and hands them, with RecorderService's current file path, to
 * MainActivity.showConfirmDialog.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.android.misoundrecorder.RecorderService;

final class DeleteIconClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    DeleteIconClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both strings are looked up on every click, so they follow the activity's current
        // resources.
        String title = this.mainActivity.getResources().getString(R.string.delete_file_title);
        String message = this.mainActivity.getResources().getString(R.string.delete_file_message);
        // The path is read when clicked, not when the listener is built, so the dialog targets the
        // current recording.
        String filePath = RecorderService.getFilePath();
        MainActivity.showConfirmDialog(this.mainActivity, title, message, filePath);
    }
}
