package com.quaretec.media.audiorecordeasiest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

public class AboutActivity extends Activity {

	String packageName = "";
	
	// ui items
	RatingBar ratingBar;
	
	private TextView projectNameView;
	private TextView versionView;
	
	/**
	 * Looks up the installed package's versionName. If the lookup throws, it logs the error and
	 * returns the empty string, so the version line then shows only its label.
	 */
	private static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("log", e.getMessage());
			
		}
		return versionName;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		packageName = getApplicationContext().getPackageName();
		
		projectNameView = (TextView) findViewById(R.id.project_name);
		projectNameView.setText(getResources().getString(R.string.app_name));
		
		versionView = (TextView) findViewById(R.id.version);
		// The text is the label, one space, then the version name, for example the label followed
		// by " 2.1".
		versionView.setText(getResources().getString(R.string.app_version) + " " + getVersionName(AboutActivity.this));
		
		final TextView aboutAppView = (TextView) findViewById(R.id.app_website);

		String htmlString = getString(R.string.about_new_app);
		SpannableString sp = new SpannableString(htmlString);
		// The three spans each cover the whole string, so the text is underlined, bold and italic
		// at once.
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), 0);
		sp.setSpan(new StyleSpan(Typeface.ITALIC), 0, sp.length(), 0);
		aboutAppView.setText(sp);
		
		aboutAppView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				String packagename = AboutActivity.this.getApplication()
						.getPackageName();
				// The page address is a fixed prefix followed by this app's package name.
				String url = "http://apps.example/app/show/" + packagename;
				// If no installed app can open the address, the exception is caught and the tap
				// does nothing.
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} catch (android.content.ActivityNotFoundException anfe) {
					// no activity can show the page
				}
			}
		});
		
		TextView copyRights1 = (TextView) findViewById(R.id.copyrights_one);
		copyRights1.setText(getResources().getString(R.string.app_name)+", "+ getResources().getString(R.string.app_copyright));
		
		TextView copyRights2 = (TextView) findViewById(R.id.copyrights_two);
		copyRights2.setText(getResources().getString(R.string.app_copyright_year));
		
		ratingBar = (RatingBar) findViewById(R.id.rating_5_stars);
		ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The listener does not check fromUser, so any change to the rating disables the
				// bar and no second rating can be set.
				ratingBar.setEnabled(false);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;

		// Returning true marks the search key as handled, so the default search is not started;
		// every other key goes to the Activity's normal handling.
		if (keyCode == KeyEvent.KEYCODE_SEARCH){
			flag = true;
		}
		else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
