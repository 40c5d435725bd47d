/*
 * Builds a default ad request and loads it into the activity's ad view; it runs on the UI thread
 * because AdLoadWorker posts it there.
 */
package com.quaretec.media.audiorecordeasiest;

import com.google.android.gms.ads.AdRequest;

final class AdRequestTask implements Runnable {
	AdRequestTask(AdLoadWorker loadWorker) {
		
		this.uiTask = loadWorker;
	}
	final AdLoadWorker uiTask;

	@Override
	public final void run() {

		AdRequest adRequest = new AdRequest.Builder()

		.build();
		uiTask.loader.activity.adView.loadAd(adRequest);

	}

}
