/*
 * Toggles recording on click: the recorder service's static recording state decides whether to
 * stop the current recording or start a new one, and the activity's UI state follows.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.quaretec.media.utils.MediaConstants;

final class RecordButtonClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    RecordButtonClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            boolean isRecording = RecorderService.isRecording();
            if (isRecording) {
                this.mainActivity.stopRecording();
                // stateRecordingStopped is applied only after recording has been stopped.
                this.mainActivity.applyState(MediaConstants.stateRecordingStopped);
            } else {
                // stateIdle is applied only when beginRecording reports success; a refused start
                // leaves the state as it was.
                boolean started = this.mainActivity.beginRecording();
                if (started) {
                    this.mainActivity.applyState(MediaConstants.stateIdle);
                }
            }
        } catch (Exception e) {
            // Exceptions from the service or activity are printed and swallowed, so a toggle that
            // throws part way skips its applyState call.
            e.printStackTrace();
        }
    }
}
