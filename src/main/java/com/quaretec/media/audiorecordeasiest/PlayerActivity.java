/*
 * Hosts the recordings list screen. onCreate inflates the list and button panels and builds an
 * AudioFileAdapter over the app folder on external storage. It then wires the title-bar icons and
 * action buttons to small listener classes, registers three local receivers and loads a banner ad
 * that stays hidden until AdLoadListener shows it. Every action reads the adapter's selected
 * position. deleteFile and renameFile compare that entry with RecorderService's file path and
 * refuse while that file is recording. Dialog listeners read fileAdapter, directory, deleteDialog
 * and warningDialog back from this activity.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.misoundrecorder.RecorderService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaretec.media.playlist.AudioFileAdapter;
import com.quaretec.media.utils.FileInfo;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the recordings in directory, with delete, rename and share actions for the
 * selected entry. The three local receivers are registered in onCreate and unregistered in
 * onDestroy().
 */
public class PlayerActivity extends Activity {

	private LinearLayout mainLayout, bottomLayout;
	private View fileListLayout, buttonsLayout;
	private ListView listView;
	private ImageButton deleteButton,editButton,sendButton;
	private MediaPlayer mediaPlayer;
	private LayoutInflater inflater;
	/**
	 * Holds the file list and the selected position; it is set in onCreate and read by every
	 * listener and receiver, so they depend on onCreate having built it.
	 */
	AudioFileAdapter fileAdapter;
	/**
	 * Each field keeps the most recent dialog of its kind so that its button listener can dismiss
	 * it.
	 */
	AlertDialog warningDialog,deleteDialog;
	List files = new ArrayList();
	Context appContext;
	AdView adView;
	String directory;
	ImageView backIcon,rateIcon;
	/**
	 * Set by deleteFile and renameFile when the selected file is the recorder's file path but
	 * recording has stopped; the value is then handed to the confirm listener.
	 */
	boolean isRecordingFile = false;
	private Activity activity;
	
	/**
	 * Builds, shows and returns an alert whose OK button dismisses it through CloseDialogListener.
	 */
	final AlertDialog showAlert(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)

				.setTitle(title).setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(this.getString(R.string.button_ok), new CloseDialogListener(this))
				.create();

		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Replaces warningDialog on every call, so WarningOkListener dismisses the newest warning; the
	 * title and button text are fixed English strings.
	 */
	final void showWarning(String message) {
		warningDialog = new AlertDialog.Builder(this)
				.setTitle("Warning").setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("Ok", new WarningOkListener(this))
				.create();
		
		warningDialog.show();
	}

	/**
	 * Opens RateDialogActivity as a separate activity instead of a dialog in this window.
	 */
	final void openRateDialog(){
		Intent intent = new Intent(this,RateDialogActivity.class);
		startActivity(intent);
		
	}
	
	/**
	 * Starts the AdLoadStarter, AdLoadWorker and AdRequestTask chain, which ends with a loadAd
	 * call on the UI thread.
	 */
	private Runnable adLoader = new AdLoadStarter(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws; the custom
		// title layout is applied just after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		try {
			setContentView(R.layout.activity_player);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.bar_activity);
			appContext = this;
			activity = this;
			inflater = getLayoutInflater();
			backIcon = (ImageView)findViewById(R.id.img_bar_settings);
			rateIcon = (ImageView)findViewById(R.id.img_bar_rate);
			mainLayout = (LinearLayout) findViewById(R.id.rl_main_body);
			// Inflated with no parent, so the root's layout_ attributes are ignored and
			// mainLayout's default params apply when it is added below.
			fileListLayout = inflater.inflate(R.layout.child_list_file, null);
			bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom_body);
			buttonsLayout = inflater.inflate(R.layout.child_buttons_player,
					null);
			adView = (AdView)findViewById(R.id.adView);
			bottomLayout.addView(buttonsLayout);
			// directory always ends with "/", so a bare file name can be appended to it and
			// stripped from full paths with replaceFirst.
			directory = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/" + appContext.getResources().getString(R.string.file_path) + "/";
			// One preferences file holds the rate flag, the hint flag and the record count; the
			// editor is kept for onBackPressed.
			prefs = getApplicationContext().getSharedPreferences(
					MediaConstants.sharingClickedMoreAppKey, MODE_PRIVATE);
			rateDone = prefs.getBoolean(
					MediaConstants.sharingClickedVoteAppValue,false);
			hintShown = prefs.getBoolean(
					MediaConstants.sharingClickedMoreAppValue,false);
			
			prefsEditor = prefs.edit();
			
			recordCount = prefs.getInt(MediaConstants.sharingCountRecordKey,0);
			
			
			try {
				
				// The list is looked up in the inflated child layout. The buttons are found in the
				// activity content, where buttonsLayout was already added to bottomLayout.
				listView = (ListView) fileListLayout.findViewById(R.id.list_file);

				deleteButton = (ImageButton) findViewById(R.id.btn_player_delete);
				editButton = (ImageButton) findViewById(R.id.btn_player_edit);
				sendButton = (ImageButton) findViewById(R.id.btn_player_send);
			
				// Clears whatever activity_player put in mainLayout before inserting the list
				// panel.
				mainLayout.removeAllViews();
				mainLayout.addView(fileListLayout);
				File file = new File(directory);

				fileAdapter = new AudioFileAdapter(activity, appContext, file, mediaPlayer);

				listView.setAdapter(fileAdapter);
			
				
				
				// The action buttons are enabled only when the folder has at least one file; with
				// zero files, delete, share and edit stay disabled.
				if(fileAdapter.getFiles().size()>0){
				deleteButton.setEnabled(true);
				sendButton.setEnabled(true);
				editButton.setEnabled(true);
				}else{
					deleteButton.setEnabled(false);
					sendButton.setEnabled(false);
					editButton.setEnabled(false);
				}
				
				// Scrolls the list to the adapter's stored selection.
				listView.setSelection(fileAdapter.getSelectedPosition());
				fileAdapter.notifyDataSetChanged();
				
				backIcon.setOnClickListener(new BackButtonListener(this));
				rateIcon.setOnClickListener(new RateIconClickListener(this));
				deleteButton.setOnClickListener(new DeleteClickListener(this));
				
				editButton.setOnClickListener(new EditClickListener(this));
				
				sendButton.setOnClickListener(new ShareClickListener(this));
			
			} catch (Exception fe) {
				fe.printStackTrace();

			}
		
			// Refresh, menu commands and reload after a recording is saved. They stay registered
			// while the activity is only paused, until onDestroy().
			LocalBroadcastManager.getInstance(this).registerReceiver(
					listRefreshReceiver,
					new IntentFilter(MediaConstants.mediaChooseBroadcastAction));
			LocalBroadcastManager.getInstance(this).registerReceiver(
					commandReceiver,
					new IntentFilter(MediaConstants.dialogMenuPlayerAction));
			LocalBroadcastManager.getInstance(this).registerReceiver(
					reloadReceiver,
					new IntentFilter(MediaConstants.stopRecordAndSaveAction));
		} catch (Resources.NotFoundException ne) {
			ne.printStackTrace();
		}
		fileAdapter.notifyDataSetChanged();
		
		  // Look up the AdView as a resource and load a request.
		  adView = (AdView) this.findViewById(R.id.adView);
		  // Kept hidden until AdLoadListener.onAdLoaded makes it visible, so no empty banner space
		  // shows.
		  adView.setVisibility(View.GONE);
		  
		  // The listener is set before loadAd so the loaded callback cannot be missed.
		  adView.setAdListener(new AdLoadListener(this));
		 
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		 
	}
	
	/**
	 * The receivers are created when the fields are initialized; onDestroy must unregister these
	 * same instances.
	 */
	final private BroadcastReceiver commandReceiver = new CommandReceiver(this);
	
	final private BroadcastReceiver listRefreshReceiver = new ListRefreshReceiver(this);

	final private BroadcastReceiver reloadReceiver = new ReloadReceiver(this);

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Loaded from preferences in onCreate. When the prompt opens, only the stored flag becomes
	 * true; this field keeps its old value.
	 */
	boolean rateDone = false;
	boolean hintShown = false;
	int recordCount = 0;
	
	@Override
	public void onBackPressed() {
		// asks for a rating once the stored count is above 2 and no rating was requested yet
		if(recordCount>2&&rateDone==false){
			// The flag is committed before the prompt opens, so later launches read true and skip
			// the prompt.
			prefsEditor.putBoolean(MediaConstants.sharingClickedVoteAppValue, true);
			prefsEditor.commit();
			openRateDialog();
		}
		super.onBackPressed();
	}
	
	

	/**
	 * Reads the selected entry's path. If it is the recorder's current file and recording is still
	 * running, it warns and returns. Otherwise it opens a yes/no dialog, and DeleteConfirmListener
	 * removes the file when the user taps yes.
	 */
	public final void deleteFile() {
		isRecordingFile = false;
		try {
			String title = getResources().getString(
					R.string.delete_file_title);
			String message = getResources().getString(
					R.string.delete_file_message);

			int selectedIndex = fileAdapter
					.getSelectedPosition();
			String fullFilePath = ((FileInfo) fileAdapter
					.getFiles().get(selectedIndex)).getFile()
					.getPath();
			String recordingFilePath = RecorderService
					.getFilePath();

			if (recordingFilePath != null) {
				// Case is ignored in the comparison, so a path that differs only in letter case
				// still counts as the recorder's file.
				if (fullFilePath != null
						&& recordingFilePath
								.equalsIgnoreCase(fullFilePath)) {

					if (RecorderService.isRecording()) {

						showWarning(getResources()
								.getString(
										R.string.delete_warning_recording));
						return;

					} else {
						isRecordingFile = true;
					}

				}
			}
			if (fullFilePath != null) {
				// The field is copied into a final local for the listener, so a later call that
				// resets isRecordingFile does not change this dialog's outcome.
				final boolean recording = isRecordingFile;

				// For example, directory "/storage/Rec/" and path "/storage/Rec/a.mp3" give
				// "a.mp3"; replaceFirst treats directory as a regular expression.
				String fileName = fullFilePath.replaceFirst(
						directory, "");
				deleteDialog = new AlertDialog.Builder(this)
				// Sets the title of the Dialog box.
						.setTitle(title)
						// Sets the message of the AlertDialog
						.setMessage(message + " " + fileName)
						// Sets the icon
						.setIcon(android.R.drawable.ic_dialog_alert)
						// Sets the positive-button
						.setPositiveButton(
								getResources().getString(
										android.R.string.yes),
								new DeleteConfirmListener(this,fullFilePath, recording)
								)

						.setNegativeButton(
								getResources().getString(android.R.string.no),
								new DeleteCancelListener(this))
								.create();
				// Displays the AlertDialog on the screen
				deleteDialog.show();

			} else {
				showWarning(getResources()
						.getString(R.string.delete_file_no_file));
			}
		} catch (Exception e) {
			// Any failure above, such as a selection outside the list, ends in this generic
			// delete-error alert.
			showAlert(
					getResources().getString(
							R.string.title_warning),
					appContext.getResources().getString(
							R.string.error_to_delete_file));
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Runs the same recording check as deleteFile, then opens a rename dialog with the name stem
	 * filled in. It passes the original name, the suffix and the recording flag to
	 * RenameConfirmListener.
	 */
	public final void renameFile() {
		isRecordingFile = false;
		try {

			int selectedIndex = fileAdapter
					.getSelectedPosition();
			String fullFilePath = ((FileInfo) fileAdapter
					.getFiles().get(selectedIndex)).getFile()
					.getPath();
			String recordingFilePath = RecorderService
					.getFilePath();

			if (recordingFilePath != null) {
				if (fullFilePath != null
						&& recordingFilePath
								.equalsIgnoreCase(fullFilePath)) {

					if (RecorderService.isRecording()) {

						showWarning(getResources()
								.getString(
										R.string.rename_warning_recording));
						return;

					} else {
						isRecordingFile = true;
					}

				}

			}
			if (fullFilePath != null) {
				final boolean recording = isRecordingFile;
				// A plain Dialog with a custom layout, unlike the AlertDialog used for delete, so
				// its OK and Cancel buttons need their text and listeners set here.
				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.dialog_rename_file);
				dialog.setTitle(R.string.rename_file_title);
				Button btnOk = (Button) dialog
						.findViewById(R.id.btn_ok);
				Button btnCancel = (Button) dialog
						.findViewById(R.id.btn_cancel);
				String ok = getResources()
						.getString(android.R.string.ok);
				String cancel = getResources()
						.getString(
								android.R.string.cancel);
				btnOk.setText(ok);
				btnCancel.setText(cancel);
				final EditText filename = (EditText) dialog
						.findViewById(R.id.edt_file_name);

				String fileName = fullFilePath.replaceFirst(
						directory, "");
				// Splits at the first dot: "take.1.mp3" gives stem "take" and suffix ".1.mp3". For
				// a name with no dot, indexOf returns -1 and substring throws into the catch
				// below.
				final String fileSuffix = fileName.substring(fileName
						.indexOf("."));
				filename.setText(fileName.substring(0,
						fileName.indexOf(".")));

				btnOk.setOnClickListener(new RenameConfirmListener(this,fileName,filename,fileSuffix,recording,dialog));

				btnCancel.setOnClickListener(new DismissClickListener(this,dialog));

				dialog.show();
			} else {
				showWarning("No file was selected!");
			}
		} catch (Exception e) {
			// Unlike deleteFile, a failure here is only logged and no alert is shown.
			e.printStackTrace();
		}
	}

	/**
	 * Offers the file as an audio/mpeg stream through a chooser. Any non-null path is accepted,
	 * and a null path shows a warning.
	 */
	public final void shareFile(String fullPathFile) {

		
		try {
			if (fullPathFile != null) {
				try {
					Intent sendIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sendIntent.putExtra(
							android.content.Intent.EXTRA_EMAIL,
							new String[] { "" });
					sendIntent
							.putExtra(
									android.content.Intent.EXTRA_STREAM,
									Uri.parse("file://"
											+ fullPathFile));

					sendIntent.setType("audio/mpeg");

					activity.startActivity(Intent
							.createChooser(sendIntent,
									"Share file "));

				} catch (Exception e) {
					// Failures of the send itself are logged here, so the outer alert is reached
					// only by errors outside this block.
					e.printStackTrace();
				}
				
			} else {
				
				showWarning("No file was selected!");
				
			}
		} catch (Exception e) {
			showAlert(
					appContext.getResources().getString(
							R.string.title_warning),
					appContext.getResources().getString(
							R.string.error_to_send_file));
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// adView is null if onCreate stopped before it was looked up.
		if (adView != null) {
			adView.destroy();
		}
		// Pairs with the three registrations in onCreate, also when the activity is destroyed
		// without finish(), as on a rotation.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				listRefreshReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				commandReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				reloadReceiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pauses ad refresh while the screen is in the background; onResume resumes it.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		// Redraws the list each time the screen returns, for example after the rate screen or a
		// sharing app closes.
		fileAdapter.notifyDataSetChanged();
		super.onResume();
	}
	
}
