/*
 * Broadcast receiver that relays recording status from intents to the activity's recorder. An
 * is_recording extra updates the recorder's flag; otherwise an error_code extra triggers
 * recorder.onError. A null intent, or one with neither extra, is ignored.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaretec.media.utils.MediaConstants;

final class RecordingStateReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;

    RecordingStateReceiver(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("is_recording")) {
                // The false default is used only if the extra is not a boolean, since hasExtra has
                // already checked that it is present.
                boolean isRecording = intent.getBooleanExtra("is_recording", false);
                // The flag is passed as 1 or 0; when recording stops, the UI also switches to
                // stateRecordingStopped.
                this.mainActivity.recorder.setRecording(isRecording ? 1 : 0);
                if (!isRecording) {
                    this.mainActivity.applyState(MediaConstants.stateRecordingStopped);
                }
            } else if (intent.hasExtra("error_code")) {
                this.mainActivity.recorder.onError();
            }
        }
    }
}
