/*
 * Shows a one-button message dialog over an activity, and renames a file by resolving the old and
 * new names against the same directory path.
 */
package com.quaretec.media.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

public final class FileOps {

    public final void showMessageDialog(final Context mContext, final String title, final String message) {
        // mContext must be an Activity or this cast throws ClassCastException; a finishing
        // activity gets no dialog.
        if (!((Activity) mContext).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title).setMessage(message).setNegativeButton(mContext.getString(android.R.string.ok), new OkClickListener(this));
            builder.show().show();
        }
    }

    public final static boolean renameFile(String path, String fileName, String newName) {
        File dir = new File(path);
        File from = new File(dir, fileName);
        File to = new File(dir, newName);

        // renameTo reports failure by returning false rather than throwing.
        return from.renameTo(to);

    }

}
