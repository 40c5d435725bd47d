/*
 * Turns any rating change in the rate dialog into a visit to the activity's playStoreUrl. The
 * rating value and fromUser are ignored.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

final class RateDialogRatingListener implements RatingBar.OnRatingBarChangeListener {
    final RateDialogActivity rateDialogActivity;

    RateDialogRatingListener(RateDialogActivity activity) {
        this.rateDialogActivity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            this.rateDialogActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.rateDialogActivity.playStoreUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Runs even when no app could open the link, so the dialog always closes after a rating.
        this.rateDialogActivity.finish();
    }
}
