package com.quaretec.media.audiorecordeasiest;

import com.google.android.gms.ads.AdRequest;

final class AdLoadUiRunnable implements Runnable {
    final AdPostRunnable postRunnable;

    AdLoadUiRunnable(AdPostRunnable runnable) {
        this.postRunnable = runnable;
    }

    @Override
    public final void run() {
        // Builds a new AdRequest through its Builder on each run and loads it on the UI thread.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.postRunnable.loaderRunnable.mainActivity.adView.loadAd(adRequest);
    }
}
