/*
 * When a row is tapped, the highlight moves to that row, the adapter records the position, and a
 * play request for that file is broadcast. No other app is opened.
 */
package com.quaretec.media.playlist;

import android.view.View;
import android.widget.RelativeLayout;

import com.quaretec.media.audiorecordeasiest.R;
import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.MediaConstants;

final class RowClickListener implements View.OnClickListener {

    final AudioFileAdapter adapter;

    private final RelativeLayout row;
    private final int position;

    RowClickListener(AudioFileAdapter adapter, RelativeLayout row, int position)
    {
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    public final void onClick(View v)
    {
        // Only one row may be highlighted, so the previous one is reset to the plain background
        // first.
        if(AudioFileAdapter.selectedRow != null)
            AudioFileAdapter.selectedRow.setBackgroundResource(R.color.transfer);
        row.setBackgroundResource(R.color.dark_orange);
        AudioFileAdapter.selectedRow = row;
        // The next getView reads this value to decide which row to highlight.
        adapter.selectedPosition = position;
        // Row 0 may still show the default highlight, so it is cleared unless it is the row
        // chosen, or its view now shows the row chosen.
        if(adapter.selectedPosition != 0 && AudioFileAdapter.firstRow != null && AudioFileAdapter.firstRow != row)
            AudioFileAdapter.firstRow.setBackgroundResource(R.color.transfer);
        // The broadcast carries the file's getChecked value as the isLink flag; handling happens
        // wherever the broadcast is received.
        adapter.sendPlayRequest(MediaConstants.mediaChooseValueExtra, ((FileInfo)adapter.files.get(position)).getChecked());
    }
}
