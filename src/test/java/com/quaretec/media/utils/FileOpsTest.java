/*
 * Checks that showMessageDialog shows an alert with the given title and message that its negative
 * button closes, and that it shows nothing once the activity is finishing.
 */
package com.quaretec.media.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FileOpsTest {
    @Test
    public void messageDialogShowsTitleMessageAndOkOnlyWhileNotFinishing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FileOps().showMessageDialog(activity, "Title", "Message");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper's pending work so the dismissal has happened before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Clears the latest dialog, so the null check sees only what the second call shows.
        ShadowAlertDialog.reset();
        activity.finish();
        new FileOps().showMessageDialog(activity, "Title", "Message");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
