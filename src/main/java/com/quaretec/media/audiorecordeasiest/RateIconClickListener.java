/*
 * Starts RateActivity when a view on the player screen is clicked, using the PlayerActivity as
 * context and starter.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.Intent;
import android.view.View;

final class RateIconClickListener implements View.OnClickListener {
	RateIconClickListener(PlayerActivity playerActivity) {
		this.activity = playerActivity;
	}
	final PlayerActivity activity;
	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, RateActivity.class));
	}

}
