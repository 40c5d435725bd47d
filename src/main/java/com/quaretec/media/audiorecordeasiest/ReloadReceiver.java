/*
 * On any broadcast it makes the adapter rebuild its file data through reload and then redraw.
 * Reload runs first so the redraw shows the new contents.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadReceiver extends BroadcastReceiver {
		ReloadReceiver(PlayerActivity activityscreen) {
			
			activity = activityscreen;
		}

		final PlayerActivity activity;

		@Override
		public synchronized void onReceive(Context context,
				final Intent intent) {

			activity.fileAdapter.reload();
			activity.fileAdapter.notifyDataSetChanged();
		}

	}
