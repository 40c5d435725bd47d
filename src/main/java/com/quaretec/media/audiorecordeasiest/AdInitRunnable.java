/*
 * Starts ad loading off the calling thread: run spawns a new thread whose AdPostRunnable hands the
 * load back to the UI thread.
 */
package com.quaretec.media.audiorecordeasiest;

final class AdInitRunnable implements Runnable {
    final MainActivity mainActivity;

    AdInitRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void run() {
        Thread adThread = new Thread(new AdPostRunnable(this));
        adThread.start();
    }
}
