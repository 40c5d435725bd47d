/*
 * On a long press, moves the selection and sends the play broadcast just as a tap does. It then
 * opens a dialog of four actions with icons, and the chosen action is sent on by
 * ActionDialogListener. The adapter's context must be an Activity, since it is cast to one.
 */
package com.quaretec.media.playlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaretec.media.audiorecordeasiest.R;
import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.MediaConstants;

@SuppressWarnings("rawtypes")
final class RowLongClickListener implements android.view.View.OnLongClickListener {

	final AudioFileAdapter adapter;

	private final RelativeLayout row;
	private final int position;

	RowLongClickListener(AudioFileAdapter adapter, RelativeLayout row, int position)
	{
		this.adapter = adapter;
		this.row = row;
		this.position = position;
	}
	public final boolean onLongClick(View v)
	{
		if(AudioFileAdapter.selectedRow != null)
			AudioFileAdapter.selectedRow.setBackgroundResource(R.color.transfer);
		row.setBackgroundResource(R.color.dark_orange);
		AudioFileAdapter.selectedRow = row;
		adapter.selectedPosition = position;
		if(adapter.selectedPosition != 0 && AudioFileAdapter.firstRow != null && AudioFileAdapter.firstRow != row)
			AudioFileAdapter.firstRow.setBackgroundResource(R.color.transfer);
		adapter.sendPlayRequest(MediaConstants.mediaChooseValueExtra, ((FileInfo)adapter.files.get(position)).getChecked());
		// A dialog cannot be shown on a finishing Activity, so the listener stops here. Returning
		// false leaves the long press unconsumed.
		if(((Activity)adapter.context).isFinishing())
			return false;
		// The labels and icons are matched by index, and their order must stay play, delete,
		// rename, share to match ActionDialogListener's mapping.
		String labels[] = new String[4];
		labels[0] = adapter.context.getString(R.string.menu_play_media);
		labels[1]= adapter.context.getString(R.string.btn_delete);
		labels[2] = adapter.context.getString(R.string.rename_file_title);
		labels[3] = adapter.context.getString(R.string.btn_send);
		Integer icons[] = new Integer[4];
		icons[0] = R.drawable.player_play;
		icons[1]= R.drawable.delete_icon_white_48;
		icons[2] = R.drawable.new_48_white;
		icons[3] = R.drawable.sharethis_48_white;
		(new AlertDialog.Builder(adapter.context)).setTitle(adapter.context.getResources().getString(R.string.menu_choose_action_title)).setAdapter(
				new ActionMenuAdapter(adapter.context, labels, icons), new ActionDialogListener(adapter)).show();
		// Returning true consumes the long press, so the row's tap listener does not also fire on
		// release.
		return true;
	}
}
