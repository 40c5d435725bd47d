/*
 * Dialog button handler that closes the activity's alertDialog field rather than the dialog passed
 * to onClick, so it acts on whatever alertDialog currently holds.
 */
package com.quaretec.media.audiorecordeasiest;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    CloseDialogClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.mainActivity.alertDialog.dismiss();
    }
}
