/*
 * Click handler on the rate screen that sends a feedback mail through RateActivity.sendMail.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
    final RateActivity rateActivity;

    FeedbackClickListener(RateActivity activity) {
        this.rateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The subject carries the app's package name, e.g. "feedback form com.example.app" for a
        // package named com.example.app.
        String subject = "feedback form " + this.rateActivity.getApplicationContext().getPackageName();
        RateActivity.sendMail(this.rateActivity, "support@app.example", subject);
    }
}
