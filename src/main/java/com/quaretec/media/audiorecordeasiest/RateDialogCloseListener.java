/*
 * Click handler that closes the rate dialog screen by finishing its RateDialogActivity.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class RateDialogCloseListener implements View.OnClickListener {
    final RateDialogActivity rateDialogActivity;

    RateDialogCloseListener(RateDialogActivity activity) {
        this.rateDialogActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.rateDialogActivity.finish();
    }
}
