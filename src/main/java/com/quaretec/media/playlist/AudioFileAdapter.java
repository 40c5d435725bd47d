/*
 * Lists every file whose name contains a dot, found recursively under one folder, as rows with
 * date and size, and keeps one row highlighted. The initial selection is the file whose path
 * matches the recorder service's current file. The row, play and long-press listeners share the
 * adapter's selectedPosition and the static selectedRow and firstRow to move the highlight.
 * Requests leave through local broadcasts. reload rescans the folder with the same rules.
 */
package com.quaretec.media.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.quaretec.media.audiorecordeasiest.R;
import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public final class AudioFileAdapter extends ArrayAdapter {

	/**
	 * Index into files of the highlighted row; it stays 0 when the current recording is not found.
	 */
	int selectedPosition = 0;
	List files = new ArrayList();
	/**
	 * Read once when the adapter is created; reload compares against this same value.
	 */
	String currentPath = RecorderService.getFilePath();
	boolean autoPlay = true;
	/**
	 * Scan state for listAudioFiles. fileCount counts files in the order they are added, so it
	 * equals each file's index in the final list.
	 */
	boolean currentFound = false;
	int fileCount = 0;
	
	/**
	 * Static, so these row views are shared by every adapter instance and by all the listeners.
	 */
	static RelativeLayout selectedRow;
	static RelativeLayout firstRow;
	Activity activity;
	Context context;
	MediaPlayer player;
	File folder;
	public AudioFileAdapter(Activity activity, Context context,
			File folder, MediaPlayer player) {
		super(activity, R.layout.row_player_layout);
		this.context = context;
		this.activity = activity;
		this.player = player;
		this.folder = folder;
		try {
			files = listAudioFiles(folder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks the listed entries from last to first, recursing into each subfolder before going on.
	 * For entries [a.m4a, sub, b.3gp], it adds b.3gp at index 0, then everything in sub, then
	 * a.m4a. listFiles gives no guaranteed order, so the list is not sorted.
	 */
	private List listAudioFiles(File pParentDir) {
		
		ArrayList listMusic = new ArrayList();
		File[] files = pParentDir.listFiles();
		// unreadable or missing folders contribute nothing
		if (files == null) {
			return listMusic;
		}
		for (int i = files.length - 1; i >= 0; i--) {
			File lFile = files[i];
			if (lFile.isDirectory()) {
				listMusic.addAll(listAudioFiles(lFile));
			}
			else if (lFile.getName().contains(".")) {
				FileInfo fileInfo = new FileInfo(lFile, "");
				listMusic.add(fileInfo);
				// Comparison ignores case and keeps only the first match; fileCount has not been
				// incremented yet, so it is this file's index.
				if (!currentFound && currentPath != null && currentPath.equalsIgnoreCase(fileInfo.getFile().getPath())) {
					selectedPosition = fileCount;
					currentFound = true;
				}
				fileCount++;
			}
		}
		return listMusic;
	}
	/**
	 * The counters are reset so indexes restart at 0. selectedPosition is not reset, so if the
	 * current file is gone, the previous selection stays.
	 */
	public final void reload() {
		currentFound = false;
		fileCount = 0;
		try {
			files = listAudioFiles(folder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	/**
	 * Both values travel as extras of one local broadcast; only receivers in this app registered
	 * for the action get it.
	 */
	public final void sendPlayRequest(String where, boolean isLink) {
		Intent broadcast = new Intent(MediaConstants.mediaChooseBroadcastAction);
		broadcast.putExtra(MediaConstants.mediaChooseExtra, where);
		broadcast.putExtra(MediaConstants.mediaChooseIsLinkExtra, isLink);
		LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
	}
	public final int getSelectedPosition() {
		return selectedPosition;
	}
	public final void sendActionRequest(int requestCode) {
		Intent broadcast = new Intent(MediaConstants.dialogMenuPlayerAction);
		broadcast.putExtra(MediaConstants.dialogMenuActionAction, requestCode);
		LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
	}
	public final List getFiles() {
		return files;
	}
	/**
	 * The count comes from files and not from ArrayAdapter's own storage, which was created empty.
	 */
	public final int getCount() {
		return files.size();
	}
	public final long getItemId(int position) {
		return position;
	}
	public final View getView(int position, View convertView, ViewGroup parent) {
		FileInfo fileInfo = (FileInfo)files.get(position);
		
		View view = convertView;
		// Inflating and the findViewById lookups happen only for new views; recycled views reuse
		// the RowHolder stored in their tag.
		if (convertView == null) {
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			view = layoutInflater.inflate(R.layout.row_player_layout, null);
			
			final RowHolder rowHolder = new RowHolder();
			rowHolder.playButton = (ImageButton)view.findViewById(R.id.btn_listview_play);
			rowHolder.row = (RelativeLayout)view.findViewById(R.id.row_of_list_file);
			rowHolder.title = (TextView)view.findViewById(R.id.tv_file_name);
			rowHolder.time = (TextView)view.findViewById(R.id.tv_time);
			rowHolder.totalTime = (TextView)view.findViewById(R.id.tv_total_time);
			rowHolder.size = (TextView)view.findViewById(R.id.tv_kb);
				
			view.setTag(rowHolder);
			view.setTag(R.id.btn_listview_play, rowHolder.playButton);
			view.setTag(R.id.row_of_list_file, rowHolder.row);		
		}
		
		final RowHolder rowHolder = (RowHolder) view.getTag();		
		final RelativeLayout row = rowHolder.row;
		
		// The listeners are replaced on every bind so they carry this row's current position even
		// when the view is recycled.
		view.setOnClickListener(new RowClickListener(this, row, position));
		
		rowHolder.playButton.setOnClickListener(new PlayClickListener(this, row, position));
		
		view.setOnLongClickListener(new RowLongClickListener(this, row, position));

		if (position == 0) {
			firstRow = row;
		}
		if (row != null) {
			// When the selected row is bound, the first row's highlight is cleared before this row
			// is marked. If position 0 is selected, firstRow is this row and ends up highlighted.
			if (selectedPosition == position) {
				if (firstRow != null) {
					firstRow.setBackgroundResource(R.color.transfer);
				}
				row.setBackgroundResource(R.color.dark_orange);
				selectedRow = row;
			}
			else {
				row.setBackgroundResource(R.color.transfer);
			}
		}
		
		
		final String name = fileInfo.getFile().getName();
		rowHolder.totalTime.setText("");
		// java.sql.Date prints only the date, in yyyy-mm-dd form.
		Date datetime = new Date(fileInfo.getFile().lastModified());
		rowHolder.time.setText(datetime.toString());
		
		// The size is whole KB plus one: 1500 bytes gives 2KB, 2048 bytes gives 3KB, and an empty
		// file gives 1KB.
		final long kb = 1 + (fileInfo.getFile().length() / 1024);
		final String size = kb + "KB";
		rowHolder.size.setText(size);
		
		rowHolder.title.setText(name);
		rowHolder.playButton.setTag(position);
		
		return view;
	}	
}
