/*
 * Wraps the activity's updateProgress call in a Runnable so the progress update can be scheduled.
 */
package com.quaretec.media.audiorecordeasiest;

final class MainRefreshRunnable implements Runnable {
    final MainActivity mainActivity;

    MainRefreshRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void run() {
        this.mainActivity.updateProgress();
    }
}
