/*
 * Rating and feedback screen with three underlined, bold italic links for feedback, sharing and
 * more apps, plus a five-star rating bar; each control hands off to its own listener class. Two
 * static helpers build ACTION_SEND mail intents and show them in a chooser. One is typed
 * message/rfc822 with an empty body, and the other is text/plain with a given body. The store URL
 * comes from the package name, and the search key is ignored.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.widget.RatingBar;
import android.widget.TextView;

	public class RateActivity extends Activity {
		
		
		private TextView shareView;
		private TextView feedbackView;
		private TextView moreAppsView;
		
		String playStoreUrl;
		String packageName="";
		RatingBar ratingBar;

		/**
		 * The message/rfc822 type steers the chooser toward mail apps; if no app can handle the
		 * intent, the error is only logged.
		 */
		static void sendMail(RateActivity activity, String address, String subject) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, "");
			try {
				activity.startActivity(Intent.createChooser(intent, "Send mail..."));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Same as sendMail, but typed text/plain so any app that shares text can appear, and it
		 * carries the given body text.
		 */
		static void sendTextMail(RateActivity activity, String address, String subject, String text) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			try {
				activity.startActivity(Intent.createChooser(intent, "Send email..."));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.rate_activity);
			packageName = this.getApplicationContext().getPackageName();   
			// For example, package "com.example.app" gives a details URL that ends in
			// "id=com.example.app".
			playStoreUrl = "https://play.google.com/store/apps/details?id="+packageName;
			
			
			
			feedbackView = (TextView)findViewById(R.id.tv_report);
			shareView = (TextView)findViewById(R.id.app_share);
			moreAppsView = (TextView)findViewById(R.id.app_more);
			
			SpannableString report = new SpannableString(getString(R.string.common_feedback));
			// Each span covers index 0 to the full length with flags 0, so the whole label is
			// underlined. Separate bold and italic StyleSpans combine into bold italic.
			report.setSpan(new UnderlineSpan(), 0, report.length(), 0);
			report.setSpan(new StyleSpan(Typeface.BOLD), 0, report.length(), 0);
			report.setSpan(new StyleSpan(Typeface.ITALIC), 0, report.length(), 0);
			
			feedbackView.setText(report);
			
			SpannableString appShare = new SpannableString(getString(R.string.common_share));
			appShare.setSpan(new UnderlineSpan(), 0, appShare.length(), 0);
			
			appShare.setSpan(new StyleSpan(Typeface.BOLD), 0, appShare.length(), 0);
			appShare.setSpan(new StyleSpan(Typeface.ITALIC), 0, appShare.length(), 0);
			
			shareView.setText(appShare);
			
			
			SpannableString moreApps = new SpannableString(getString(R.string.common_more_apps));
			moreApps.setSpan(new UnderlineSpan(), 0, moreApps.length(), 0);
			moreApps.setSpan(new StyleSpan(Typeface.BOLD), 0, moreApps.length(), 0);
			moreApps.setSpan(new StyleSpan(Typeface.ITALIC), 0, moreApps.length(), 0);
			
			moreAppsView.setText(moreApps);
			
			// Each link view gets its own listener, which holds this activity.
			feedbackView.setOnClickListener(new FeedbackClickListener(this));
			shareView.setOnClickListener(new ShareAppClickListener(this));
			moreAppsView.setOnClickListener(new MoreAppsClickListener(this));
			
			ratingBar = (RatingBar) findViewById(R.id.rating_5_stars);
			ratingBar.setOnRatingBarChangeListener(new RateRatingListener(this));
			
		}
		
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Returning true consumes the search key so the system search does not open; every
	        // other key falls through to the default handling.
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_SEARCH:
	                return true;
	           
	        }

	        return super.onKeyDown(keyCode, event);
	    }
		
	}
