/*
 * Runs on the background thread started by AdInitRunnable and posts an AdLoadUiRunnable to the
 * activity through runOnUiThread, where the ad load happens.
 */
package com.quaretec.media.audiorecordeasiest;

final class AdPostRunnable implements Runnable {
    final AdInitRunnable loaderRunnable;

    AdPostRunnable(AdInitRunnable runnable) {
        this.loaderRunnable = runnable;
    }

    @Override
    public final void run() {
        this.loaderRunnable.mainActivity.runOnUiThread(new AdLoadUiRunnable(this));
    }
}
