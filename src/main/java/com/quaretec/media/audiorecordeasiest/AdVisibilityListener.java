/*
 * Ad listener that makes the activity's adView visible once an ad finishes loading, so the view
 * can stay hidden until an ad is ready.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdVisibilityListener extends AdListener {
    final MainActivity mainActivity;

    AdVisibilityListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Shows adView before delegating to the superclass onAdLoaded().
        this.mainActivity.adView.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
