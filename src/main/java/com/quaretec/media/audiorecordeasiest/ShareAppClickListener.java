/*
 * Shares the app's store link from the rate screen by passing the activity's playStoreUrl to
 * RateActivity.sendTextMail.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class ShareAppClickListener implements View.OnClickListener {
    final RateActivity rateActivity;

    ShareAppClickListener(RateActivity activity) {
        this.rateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The first two arguments are empty strings; only the store URL is supplied.
        RateActivity.sendTextMail(this.rateActivity, "", "", this.rateActivity.playStoreUrl);
    }
}
