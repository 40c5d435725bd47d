/*
 * Dialog button handler that dismisses the dialog reporting the click, whichever button was
 * pressed; the activity reference is held but not read.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    DismissDialogClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
