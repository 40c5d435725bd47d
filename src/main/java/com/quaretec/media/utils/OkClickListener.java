/*
 * A dialog button listener created for a FileOps owner, for buttons that need only to close their
 * dialog.
 */
package com.quaretec.media.utils;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {

    final FileOps owner;

    OkClickListener(FileOps owner) {
        this.owner = owner;
    }

    /**
     * Does nothing; an AlertDialog button click dismisses the dialog itself.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

    }

}
