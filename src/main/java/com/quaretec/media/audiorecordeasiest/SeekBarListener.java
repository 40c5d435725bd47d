/*
 * Forwards the seek bar position to MainActivity.seekPlayback when the user starts and when they
 * stop dragging; progress changes during a drag are ignored.
 */
package com.quaretec.media.audiorecordeasiest;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity mainActivity;

    SeekBarListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        MainActivity.seekPlayback(this.mainActivity, seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MainActivity.seekPlayback(this.mainActivity, seekBar.getProgress());
    }
}
