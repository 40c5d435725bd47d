/*
 * Opens the list of recordings from the main screen by calling MainActivity.openPlayerActivity
 * with the activity given at construction.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class PlayListClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PlayListClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Delegates to the activity's static helper; exceptions are printed, not rethrown.
            MainActivity.openPlayerActivity(this.mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
