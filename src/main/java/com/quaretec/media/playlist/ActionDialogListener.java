/*
 * Turns the index picked in the long-press action dialog into an action code and has the adapter
 * broadcast it.
 */
package com.quaretec.media.playlist;

import android.content.DialogInterface;

import com.quaretec.media.utils.MediaConstants;

final class ActionDialogListener implements DialogInterface.OnClickListener
{

	final AudioFileAdapter adapter;

	ActionDialogListener(AudioFileAdapter adapter)
	{
		this.adapter = adapter;
	}
	public final void onClick(DialogInterface dialog, int position)
	{
		// Indexes 0 to 3 must match the label order built in RowLongClickListener: play, delete,
		// rename, share. Any other index sends nothing.
		if(position == 0)
		{
			adapter.sendActionRequest(MediaConstants.actionPlay);
		}
		else if(position == 1)
		{
			adapter.sendActionRequest(MediaConstants.actionDelete);
		}
		else if(position == 2) {
			adapter.sendActionRequest(MediaConstants.actionRename);
		}
		else if(position == 3){
			adapter.sendActionRequest(MediaConstants.actionShare);
		}
	}
}
