/*
 * Holds the views of one list row so a recycled row can be rebound without looking them up again.
 */
package com.quaretec.media.playlist;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RowHolder
{

    protected RelativeLayout row;
    protected ImageButton playButton;
    protected TextView title;
    protected TextView time;
    protected TextView totalTime;
    protected TextView size;
}
