/*
 * Shares the current recording from the main screen through MainActivity.shareRecording. The tests
 * show it offering the file as audio/mpeg, or warning when no file exists.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class ShareIconClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ShareIconClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // There is no try block here, so any exception from the action propagates out of the
        // click.
        MainActivity.shareRecording(this.mainActivity);
    }
}
