/*
 * Rating prompt that PlayerActivity opens on back. It builds the store URL for this package and
 * connects the rating bar and the cancel button to their listener classes.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RatingBar;

public class RateDialogActivity extends Activity {
	
	Button cancelButton;
	String playStoreUrl;
	String packageName="";
	RatingBar ratingBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_dialog_activity);
				packageName = this.getApplicationContext().getPackageName();   
		// The link is built from the package name at runtime, so it always matches the installed
		// application id.
		playStoreUrl = "https://play.google.com/store/apps/details?id="+packageName;
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		ratingBar = (RatingBar) findViewById(R.id.rating_5_stars);
		ratingBar.setOnRatingBarChangeListener(new RateDialogRatingListener(this));
		
		cancelButton.setOnClickListener(new RateDialogCloseListener(this));
		
		
		
	 
		}
	
	
	
}
