/*
 * Click handler that opens SoundRecorderPreferenceActivity with an explicit Intent built from the
 * activity's context field and started from the main activity.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.Intent;
import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    OpenSettingsClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.mainActivity.context, SoundRecorderPreferenceActivity.class);
        this.mainActivity.startActivity(intent);
    }
}
