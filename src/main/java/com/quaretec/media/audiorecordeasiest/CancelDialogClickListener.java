/*
 * View click handler that closes the Dialog given at construction; onClick touches only that
 * dialog, not the stored activity.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainActivity mainActivity;

    CancelDialogClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
