/*
 * Keeps the main screen in step with file changes announced by broadcast. Each intent carries a
 * file name under the MediaConstants.modifyFileNewNameAction key, and the receiver treats that
 * name either as a delete or as a rename of the current recording. Both cases update the file path
 * that RecorderService holds statically and apply a state to MainActivity.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.misoundrecorder.RecorderService;
import com.quaretec.media.utils.MediaConstants;

final class FileChangedReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;

    FileChangedReceiver(MainActivity activity) {
        this.mainActivity = activity;
    }

    /**
     * Synchronized on the receiver, so two calls on this instance never interleave their path and
     * screen updates. A null intent is ignored.
     */
    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String extra = MediaConstants.modifyFileNewNameAction;
            String fileName = intent.getExtras().getString(extra);
            // A missing or empty name means no saved file. The screen is reset as after a delete
            // and the service path is reset.
            if (fileName == null || fileName.length() <= 0) {
                this.mainActivity.applyState(MediaConstants.actionDelete);
                RecorderService.resetFilePath(context);
                return;
            }
            // Otherwise the new name becomes the current path and is shown.
            RecorderService.setFilePath(fileName);
            this.mainActivity.applyState(MediaConstants.actionRename);
        }
    }
}
