/*
 * Runnable that starts a new background thread running an AdLoadWorker, which passes the ad
 * request back to the UI thread.
 */
package com.quaretec.media.audiorecordeasiest;

final class AdLoadStarter implements Runnable {
	AdLoadStarter(PlayerActivity playerActivity) {
		activity = playerActivity;
	}
	final PlayerActivity activity;

	@Override
	public final void run() {

		Thread adLoadThread = new Thread(new AdLoadWorker(this));
		adLoadThread.start();

	}

}
