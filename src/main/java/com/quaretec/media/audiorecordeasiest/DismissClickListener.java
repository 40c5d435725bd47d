/*
 * Cancel-button handler for the rename dialog; it dismisses the Dialog given at construction and
 * leaves the file untouched.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	DismissClickListener(PlayerActivity playerActivity, Dialog dialog) {
		this.activity = playerActivity;
		this.dialog = dialog;
		}
	final PlayerActivity activity;
	private final Dialog dialog;
	public final void onClick(View v) {
		dialog.dismiss();

	}

}
