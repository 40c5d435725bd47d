/*
 * On any broadcast it tells the activity's adapter to redraw its current list without rereading
 * the folder; ReloadReceiver is the receiver that reloads.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ListRefreshReceiver extends BroadcastReceiver {
		ListRefreshReceiver(PlayerActivity activityscreen) {
			
			activity = activityscreen;
		}

		 final PlayerActivity activity;

		@Override
		public synchronized void onReceive(Context context,
				final Intent intent) {

					activity.fileAdapter.notifyDataSetChanged();
		}

	}
