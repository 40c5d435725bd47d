/*
 * When a row's play button is tapped, the highlight moves to that row and the selection is stored
 * in the adapter. It then broadcasts a play request and opens the file in any app that accepts an
 * audio ACTION_VIEW intent.
 */
package com.quaretec.media.playlist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaretec.media.audiorecordeasiest.R;
import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;

final class PlayClickListener implements android.view.View.OnClickListener
{

    final AudioFileAdapter adapter;

    private final RelativeLayout row;
    private final int position;

    PlayClickListener(AudioFileAdapter adapter, RelativeLayout row, int position)
    {
        this.adapter = adapter;
        this.row = row;
        this.position = position;
    }

    public final void onClick(View v)
    {
        if(AudioFileAdapter.selectedRow != null)
            AudioFileAdapter.selectedRow.setBackgroundResource(R.color.transfer);
        row.setBackgroundResource(R.color.dark_orange);
        AudioFileAdapter.selectedRow = row;
        // Stored in the adapter so the highlight is kept when rows are bound again.
        adapter.selectedPosition = position;
        // Row 0 may still carry the default highlight from getView, so it is cleared when another
        // position is chosen.
        if(adapter.selectedPosition != 0 && AudioFileAdapter.firstRow != null)
            AudioFileAdapter.firstRow.setBackgroundResource(R.color.transfer);
        // The file's getChecked value is passed as the isLink flag of the play broadcast.
        adapter.sendPlayRequest(MediaConstants.mediaChooseValueExtra, ((FileInfo)adapter.files.get(position)).getChecked());
       
        FileInfo fileInfo = (FileInfo) adapter.files.get(position);
		if (fileInfo != null) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("audio/*");
			final String file = fileInfo.getFile().getPath();
			intent.setDataAndType(Uri.fromFile(new File(file)),
					"audio/*");
			adapter.context.startActivity(intent);
		}
        
        
    }
}
