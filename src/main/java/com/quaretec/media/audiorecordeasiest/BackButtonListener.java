/*
 * Click handler for the title-bar back icon that calls the activity's onBackPressed, so the
 * rating-prompt check runs before the screen closes.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	BackButtonListener(PlayerActivity playerActivity) {
		
		this.activity = playerActivity;
		
	}
	final PlayerActivity activity;
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
		
	}

}
