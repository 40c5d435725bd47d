package com.quaretec.media.audiorecordeasiest;

final class TimerUpdateRunnable implements Runnable {
    final MainActivity mainActivity;

    TimerUpdateRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void run() {
        long elapsed = this.mainActivity.recorder.getElapsed();

        // elapsed is treated as seconds. From one hour on it uses timerFormat with hours, so 3725
        // gives 1, 2, 5.
        if (elapsed >= 3600) {
            long hours = elapsed / 3600;
            long minutes = (elapsed / 60) % 60;
            long seconds = elapsed % 60;
            String timerText = String.format(this.mainActivity.timerFormat, hours, minutes, seconds);
            this.mainActivity.timerText.setText(timerText);
        } else {
            // Minutes wrap at 60, so 754 gives "12:34".
            long minutes = (elapsed / 60) % 60;
            long seconds = elapsed % 60;
            String timerText = String.format("%02d:%02d", minutes, seconds);
            this.mainActivity.timerText.setText(timerText);
        }

        // Keeps updating the timer once a second until the check reports the end
        boolean recordEnded = this.mainActivity.stopRecordingIfFull();
        if (!recordEnded) {
            // Reposts itself on recordHandler; stopping depends only on the return value above.
            this.mainActivity.recordHandler.postDelayed(this, 1000L);
        }
    }
}
