/*
 * Completion callback that replays the player once when the activity's soundEnabled flag is set.
 */
package com.quaretec.media.audiorecordeasiest;

import android.media.MediaPlayer;

final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MediaPlayer mediaPlayer;
    final MainActivity mainActivity;

    LoopCompletionListener(MainActivity main, MediaPlayer mPlayer) {
        this.mainActivity = main;
        this.mediaPlayer = mPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Replays once if requested, then clears the request
        if (this.mainActivity.soundEnabled) {
            this.mediaPlayer.start();
        }
        // The flag is cleared on every completion, so the next completion stops playback unless
        // soundEnabled is set again.
        this.mainActivity.soundEnabled = false;
    }
}
