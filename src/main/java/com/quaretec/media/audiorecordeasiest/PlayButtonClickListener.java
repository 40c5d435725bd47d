/*
 * Toggles playback on click, reading the activity's playing flag to choose between starting and
 * stopping.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PlayButtonClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!this.mainActivity.playing) {
                this.mainActivity.startPlayback();
            } else {
                this.mainActivity.stopPlayback();
            }
        } catch (Exception e) {
            // Any exception from starting or stopping is printed and swallowed, so a failed toggle
            // does not reach the view's click dispatch.
            e.printStackTrace();
        }
    }
}
