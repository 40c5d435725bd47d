package com.quaretec.media.audiorecordeasiest;

import android.media.MediaPlayer;

import com.quaretec.media.utils.MediaConstants;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity mainActivity;

    PlaybackCompletionListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Progress is reset only if a player is still set; the finished player is released, the
        // player and flag are cleared and the state is reapplied either way.
        if (this.mainActivity.player != null) {
            this.mainActivity.progressBar.setProgress(0);
        }
        mp.release();
        this.mainActivity.player = null;
        this.mainActivity.playing = false;
        this.mainActivity.applyState(MediaConstants.statePlaybackEnded);
    }
}
