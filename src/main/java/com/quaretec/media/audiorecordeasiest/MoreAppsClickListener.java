/*
 * Opens a fixed web page from the rate screen with an ACTION_VIEW intent. When no installed app
 * can handle it, the ActivityNotFoundException is caught and the click does nothing more.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {
    final RateActivity rateActivity;

    MoreAppsClickListener(RateActivity activity) {
        this.rateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.rateActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/app/more")));
        } catch (ActivityNotFoundException e) {
            // no activity can show the page
        }
    }
}
