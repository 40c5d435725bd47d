/*
 * Opens the activity's playStoreUrl with ACTION_VIEW on every rating change in the rate screen,
 * whatever the value. Unlike the dialog's listener, it leaves the screen open, and a missing
 * handler only prints a stack trace.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

final class RateRatingListener implements RatingBar.OnRatingBarChangeListener {
    final RateActivity rateActivity;

    RateRatingListener(RateActivity activity) {
        this.rateActivity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            this.rateActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.rateActivity.playStoreUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
