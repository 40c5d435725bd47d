/*
 * Shows the activity's ad view once an ad finishes loading; onCreate sets that view to GONE until
 * this callback fires.
 */
package com.quaretec.media.audiorecordeasiest;

import android.view.View;

import com.google.android.gms.ads.AdListener;

 final class AdLoadListener extends AdListener {
	AdLoadListener(PlayerActivity player){
		activity = player;
				}
	
	final PlayerActivity activity;
	@Override
	public final void onAdLoaded(){
		activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
	
}
