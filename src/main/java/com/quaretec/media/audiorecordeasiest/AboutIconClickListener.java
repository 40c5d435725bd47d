/*
 * Opens the about screen: each click starts AboutActivity, using the main activity given at
 * construction both as the intent's context and as the activity that starts it.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.Intent;
import android.view.View;

final class AboutIconClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AboutIconClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.mainActivity.startActivity(new Intent(this.mainActivity, AboutActivity.class));
    }
}
