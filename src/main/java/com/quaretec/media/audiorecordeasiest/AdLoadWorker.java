/*
 * Runs on a background thread and posts an AdRequestTask to the activity's UI thread through
 * runOnUiThread.
 */
package com.quaretec.media.audiorecordeasiest;

final class AdLoadWorker implements Runnable {
	AdLoadWorker(AdLoadStarter adStarter) {
		
		this.loader = adStarter;
	}
	final AdLoadStarter loader;

	@Override
	public final void run() {

		loader.activity.runOnUiThread(new AdRequestTask(this));

	}

}
