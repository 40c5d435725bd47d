/*
 * Checks the two rating screens by the intents they send out: RateActivity's feedback mail, app
 * share, more-apps page and rating, and RateDialogActivity's rating and cancel. Each action is
 * read back as the intent the screen started or wrapped in a chooser.
 */
package com.quaretec.media.audiorecordeasiest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import org.junit.Test;

public class RatingScreensTest extends ScreenTest {
    /**
     * Both rating listeners must open this store page for the app's package.
     */
    final Uri store = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());

    @Test
    public void rateScreenSendsFeedbackSharesShowsMoreAppsAndRates() {
        RateActivity screen = open(RateActivity.class);
        click(screen, R.id.tv_report);
        Intent mail = chosen(screen);
        assertEquals("message/rfc822", mail.getType());
        // The feedback mail goes to one fixed address, with the package in its subject.
        assertArrayEquals(new String[] {"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("feedback form " + app.getPackageName(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(screen, R.id.app_share);
        Intent share = chosen(screen);
        assertEquals("text/plain", share.getType());
        assertEquals(store.toString(), share.getStringExtra(Intent.EXTRA_TEXT));
        click(screen, R.id.app_more);
        Intent more = started(screen);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("apps.example", more.getData().getHost());
        ((RatingBar) screen.findViewById(R.id.rating_5_stars)).setRating(5);
        // A rating change opens the store page; the value given is not checked.
        assertEquals(store, started(screen).getData());
    }

    @Test
    public void rateDialogRatesAndClosesOrCancels() {
        RateDialogActivity dialog = open(RateDialogActivity.class);
        ((RatingBar) dialog.findViewById(R.id.rating_5_stars)).setRating(5);
        Intent rate = started(dialog);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getData());
        // The dialog finishes after a rating, and cancel finishes it too.
        assertTrue(dialog.isFinishing());
        dialog = open(RateDialogActivity.class);
        click(dialog, R.id.btn_cancel);
        assertTrue(dialog.isFinishing());
    }
}
