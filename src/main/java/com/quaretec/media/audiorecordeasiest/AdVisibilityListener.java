package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdVisibilityListener extends AdListener {
    final MainActivity mainActivity;

    AdVisibilityListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void a() {
        // Shows adView before delegating to the superclass a().
        this.mainActivity.adView.setVisibility(View.VISIBLE);
        super.a();
    }
}
