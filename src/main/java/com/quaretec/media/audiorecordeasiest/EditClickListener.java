/*
 * Connects a click on the player screen to PlayerActivity.renameFile, using the activity the
 * listener was built with.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

/**
 * Runs the player screen's rename on click; exceptions are printed, not rethrown.
 */
final class EditClickListener implements View.OnClickListener {
    final PlayerActivity playerActivity;

    EditClickListener(PlayerActivity activity) {
        this.playerActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.playerActivity.renameFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
