package com.quaretec.media.audiorecordeasiest;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;

final class AdLoadUiRunnable implements Runnable {
    final AdPostRunnable postRunnable;

    AdLoadUiRunnable(AdPostRunnable runnable) {
        this.postRunnable = runnable;
    }

    @Override
    public final void run() {
        // Builds a new b_2 through c_2 on each run and passes it to adView.a on the UI thread.
        b_2 adRequest = new c_2().a();
        this.postRunnable.loaderRunnable.mainActivity.adView.a(adRequest);
    }
}
