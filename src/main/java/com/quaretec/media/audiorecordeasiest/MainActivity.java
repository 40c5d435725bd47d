/*
 * This activity is the main recording screen. It starts and stops recording through Recorder,
 * plays back the file that RecorderService.getFilePath() reports through its own MediaPlayer, and
 * keeps buttons, timers and file icons in step through applyState. Two Handlers drive periodic
 * work: recordTask after recording starts, and progressTask, which updateProgress reposts every
 * second during playback. StorageMonitor supplies the free space shown in remainText and checked
 * by stopRecordingIfFull. onCreate binds the views and loads the directory, labels and format
 * strings that the other methods read, so it must run first. Listener, receiver and runnable
 * objects are given the activity itself and can reach its package-visible fields and static
 * helpers.
 */
package com.quaretec.media.audiorecordeasiest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.Recorder;
import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.StorageMonitor;
import com.google.android.gms.ads.AdView;
import com.quaretec.media.utils.MediaConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Suppresses deprecation warnings from calls such as StatFs.getAvailableBlocks in beginRecording.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity {
    /**
     * The recordings folder, loaded in onCreate. It is stripped from file paths before a name is
     * shown, and beginRecording creates it when it is missing.
     */
    String directory = "";
    long startTime = 0L;
    long lastTime = 0L;
    long elapsedTime = 0L;
    private ImageButton recordButton;
    private ImageButton playListButton;
    private ImageButton playButton;

    Context context;
    private StorageMonitor storageMonitor;


    TextView timerText;
    TextView statusText;
    String fileName;
    /**
     * Non-null only from startPlayback until releasePlayer, so every caller checks for null before
     * using it.
     */
    MediaPlayer player;
    /**
     * Created once in onCreate and created again by each beginRecording call.
     */
    Recorder recorder;
    TextView remainText;

    ImageView settingsIcon;
    ImageView renameIcon;
    ImageView deleteIcon;
    ImageView shareIcon;
    ImageView aboutIcon;

    SeekBar progressBar;


    TextView startTimeText;
    TextView endTimeText;

    /**
     * Opened in onCreate from the preferences file named by
     * MediaConstants.sharingClickedMoreAppKey. The editor below is shared with beginRecording,
     * which commits through it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    AdView adView;

    /**
     * Holds the last confirmation dialog from showConfirmDialog. The dialog's button listeners
     * receive this same activity.
     */
    AlertDialog alertDialog;
    /**
     * Read once in onCreate from the sharingClickedMoreAppValue flag, defaulting to false.
     */
    boolean firstRun=false;
    /**
     * Posted once, 2000 ms after onCreate.
     */
    private Runnable initTask=new AdInitRunnable(this);


    private BroadcastReceiver recorderReceiver = new RecordingStateReceiver(this);


    private BroadcastReceiver actionReceiver = new FileChangedReceiver(this);


    /**
     * Set to true only after startPlayback succeeds, and back to false when stopPlayback stops an
     * existing player.
     */
    boolean playing = false;
    /**
     * updateProgress posts progressTask on this handler with a 1000 ms delay on every call.
     */
    private Handler progressHandler = new Handler();
    Runnable progressTask = new MainRefreshRunnable(this);

    /**
     * recordTask is posted here 10 ms after a recording starts, or when the activity resumes
     * during a recording. stopRecording removes it.
     */
    Handler recordHandler = new Handler();
    private Runnable recordTask = new TimerUpdateRunnable(this);

    /**
     * Set to true just before the storage-full sound starts in stopRecordingIfFull.
     */
    boolean soundEnabled = true;

    // Asks for confirmation about a file, showing its name without the recordings directory
    static AlertDialog showConfirmDialog(MainActivity activity, String title, String message, String path) {
        String name = path.replaceFirst(activity.directory, "");
        // Yes passes the full path to DeleteFileClickListener. No passes only the activity.
        activity.alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message + " " + name)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(activity.getResources().getString(android.R.string.yes), new DeleteFileClickListener(activity, path))
                .setNegativeButton(activity.getResources().getString(android.R.string.no), new CloseDialogClickListener(activity))
                .create();
        // The same dialog is stored on the activity and also returned.
        activity.alertDialog.show();
        return activity.alertDialog;
    }

    /**
     * Shows a warning dialog with a single OK button at once and returns it. The callers in this
     * class ignore the returned value.
     */
    final AlertDialog showAlert(String title,String m)
    {
        AlertDialog alert=new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(m)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.button_ok), new DismissDialogClickListener(this))
                .create();
        alert.show();
        return alert;
    }

    /**
     * This maps each MediaConstants state to the button icons and to the visibility of the timers,
     * progress bar and file icons; actionDelete and actionRename give the layout after those actions.
     * An unknown state changes nothing.
     */
    final void applyState(int state) {
        // During playback the record button is disabled and the rename, delete and share icons are
        // hidden, so none of them can be used on the file that is playing.
        if (state == MediaConstants.statePlayback) {
            playButton.setImageResource(R.drawable.player_stop_002);
            recordButton.setEnabled(false);
            recordButton.setImageResource(R.drawable.record_disabled_icon);
            remainText.setVisibility(View.INVISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            startTimeText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            renameIcon.setEnabled(false);
            renameIcon.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            statusText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        } else if (state == MediaConstants.statePlaybackEnded) {
            playButton.setImageResource(R.drawable.player_play);
            recordButton.setEnabled(true);
            recordButton.setImageResource(R.drawable.recordhot_48);
            recordButton.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            remainText.setVisibility(View.VISIBLE);
            startTimeText.setText("");
            endTimeText.setText("");
            renameIcon.setEnabled(true);
            renameIcon.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else if (state == MediaConstants.stateRecordingStopped) {
            recordButton.setImageResource(R.drawable.recordhot_48);
            playButton.setEnabled(true);
            playButton.setImageResource(R.drawable.player_play);
            // The status is cleared and then set to the path of the file that was just saved, with
            // a save icon beside it.
            statusText.setText("");
            statusText.setText(RecorderService.getFilePath());
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.save,0,0,0);
            renameIcon.setEnabled(true);
            renameIcon.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else if (state == MediaConstants.stateRecording) {
            statusText.setText("Recording");
            recordButton.setImageResource(R.drawable.player_stop_002);
            playButton.setImageResource(R.drawable.play_disabled_icon);
            playButton.setEnabled(false);
            remainText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            renameIcon.setEnabled(false);
            renameIcon.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            statusText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else if (state == MediaConstants.stateNoRecording) {
            playButton.setEnabled(false);
            playButton.setImageResource(R.drawable.play_disabled_icon);
            remainText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            renameIcon.setEnabled(false);
            renameIcon.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            statusText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else if (state == MediaConstants.actionDelete) {
            // stopPlayback applies statePlaybackEnded, which makes the file icons visible again.
            // The lines below run after it and hide them, so this order must be kept.
            stopPlayback();
            playButton.setEnabled(false);
            playButton.setImageResource(R.drawable.play_disabled_icon);
            remainText.setVisibility(View.VISIBLE);
            timerText.setText("0:00:00");
            statusText.setText("");
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            renameIcon.setEnabled(false);
            renameIcon.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            statusText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else if (state == MediaConstants.actionRename) {
            // A rename only refreshes the shown path and its save icon. Buttons and visibility
            // stay as they were.
            statusText.setText(RecorderService.getFilePath());
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.save,0,0,0);
        }
    }

    // Shows a dialog to rename the given file, keeping its extension
    static void showRenameDialog(MainActivity activity, String path) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rename_file);
        dialog.setTitle(R.string.rename_file_title);
        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        String okLabel = activity.getResources().getString(android.R.string.ok);
        String cancelLabel = activity.getResources().getString(android.R.string.cancel);
        okButton.setText(okLabel);
        cancelButton.setText(cancelLabel);
        EditText nameEdit = (EditText) dialog.findViewById(R.id.edt_file_name);
        // Example: with directory "/sdcard/rec/" and path "/sdcard/rec/talk.take1.mp3", name is
        // "talk.take1.mp3". Because indexOf finds the first dot, the extension is ".take1.mp3" and
        // the edit field shows "talk". A name without a dot makes indexOf return -1, and substring
        // then throws StringIndexOutOfBoundsException.
        String name = path.replaceFirst(activity.directory, "");
        String extension = name.substring(name.indexOf("."));
        nameEdit.setText(name.substring(0, name.indexOf(".")));
        // The listener receives the old name, the edit field, the extension it keeps and the
        // dialog it must close.
        okButton.setOnClickListener(new RenameClickListener(activity, name, nameEdit, extension, dialog));
        cancelButton.setOnClickListener(new CancelDialogClickListener(activity, dialog));
        dialog.show();
    }

    /**
     * Forwards an action code to RecorderService in the "action_type" extra. This class sends 3
     * when a recording starts and 5 when storage runs out.
     */
    private void sendServiceAction(int type) {
        // The intent is sent only while RecorderService.isRecording() returns true. Otherwise the action is
        // dropped.
        if (RecorderService.isRecording()) {
            Intent i = new Intent(this, RecorderService.class);
            i.putExtra("action_type",type);
            startService(i);
        }
    }

    /**
     * A seek is applied only while a player exists and is playing. Otherwise the position is
     * dropped.
     */
    static void seekPlayback(MainActivity activity, int position) {
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.seekTo(position);
        }
    }

    /**
     * Clearing the field after release lets seekPlayback, updateProgress and stopPlayback treat
     * the player as absent.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Stops the player but does not release it; startPlayback and onDestroy release it. The layout
     * is reset even when there is no player, but an IllegalStateException from stop skips that
     * reset.
     */
    final void stopPlayback() {
        try {
            if (null != player) {
                player.stop();
                playing = false;
            }

            applyState(MediaConstants.statePlaybackEnded);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    static void openPlayerActivity(MainActivity activity) {
        activity.startActivity(new Intent(activity, PlayerActivity.class));
    }

    static void shareRecording(MainActivity activity) {
        try {
            String path = RecorderService.getFilePath();
            if (path != null) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The email extra holds one empty address.
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + path));
                    intent.setType("audio/mpeg");
                    activity.startActivity(Intent.createChooser(intent, "Share file "));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.showAlert(activity.getResources().getString(R.string.title_warning), "No file was selected!");
            }
        } catch (Exception e) {
            activity.showAlert(activity.getResources().getString(R.string.title_warning),
                    activity.context.getResources().getString(R.string.error_to_send_file));
            e.printStackTrace();
        }
    }

    //停止录音
    final boolean stopRecordingIfFull() {
        // The remaining space is refreshed and returned in whole KB, and any positive value
        // returns false straight away. Example: 512 free bytes gives 512 / 1024 = 0 KB, which
        // counts as full.
        long sdCardSpace = updateRemainingSpace();
        try {
            if (sdCardSpace > 0) {
                return false;
            }
            // Overwrites the label that updateRemainingSpace has just written with a zero value.
            remainText.setText(remainLabel + " 0B");
            stopRecording();
            applyState(MediaConstants.stateRecordingStopped);
            // Action 5 reaches the service only while RecorderService.isRecording() is still true.
            sendServiceAction(5);
            // When the preference allows it, the storage_full raw resource is played on its own
            // MediaPlayer, separate from the playback player.
            if (SoundRecorderPreferenceActivity.isFullSoundOn(context)) {
                try {
                    String soundstring = "android.resource://" + context.getPackageName() + "/" + R.raw.storage_full;
                    Uri resUri = Uri.parse(soundstring);
                    MediaPlayer soundPlayBack = new MediaPlayer();
                    soundPlayBack.setDataSource(context, resUri);
                    soundPlayBack.prepare();
                    soundEnabled = true;
                    soundPlayBack.setOnCompletionListener(new LoopCompletionListener(this, soundPlayBack));
                    soundPlayBack.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The alert is skipped while the activity is finishing, because a dialog can't be
            // shown on a window that is going away.
            if(!isFinishing()){
                showAlert(getResources().getString(R.string.title_warning),getResources().getString(R.string.storage_is_full));
            }
            return true;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Converts StorageMonitor's remaining bytes to KB and shows whole MB above 1024 KB. Example:
     * 5,000,000 bytes gives 4882 KB, shown as "4MB", while exactly 1024 KB is shown as "1024KB".
     * The return value is always in KB.
     */
    private long updateRemainingSpace() {
        long sdCardSpace = storageMonitor.getRemainingBytes() / 1024;
        String sdCardSpaceStr;
        if (sdCardSpace > 1024) {
            sdCardSpaceStr = sdCardSpace / 1024 + "MB";
        } else {
            sdCardSpaceStr = sdCardSpace + "KB";
        }
        String labelStr = remainLabel + " " + sdCardSpaceStr;
        remainText.setText(labelStr);
        return sdCardSpace;
    }
    //Begin Recording
    public final boolean beginRecording() {
        // Recording is gated on mounted external storage and on more than 32 available blocks. A
        // failure at either gate shows a warning and returns false before any file is created.
        String check =Environment.getExternalStorageState();
        if (!check.equals(Environment.MEDIA_MOUNTED)) {
            String title =getResources().getString(R.string.insert_sd_card);
            showAlert(context.getString(R.string.title_warning),title);
            return false;
        }

        boolean free = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()).getAvailableBlocks() > 32;
        if (!free) {
            String title =getResources().getString(R.string.storage_is_full);
            showAlert(context.getString(R.string.title_warning),title);
            return false;
        }
        try {
            // The file name is the current time down to the second, with underscores between the
            // fields. The extension is added separately.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date now = new Date();
            fileName = dateFormat.format(now);
            File sampleDir=new File(directory);
            if (!sampleDir.exists()) {
                // A failed mkdir only shows a warning. The method does not return, and the
                // recorder is still started.
                if (!sampleDir.mkdir()) { // Try to create the recordings
                    // directory
                    String title =context.getResources().getString(R.string.check_your_ad_card);
                    showAlert(context.getString(R.string.title_warning), title);                }
            }
            String extension ="";
            int quality = SoundRecorderPreferenceActivity.getQuality(this);
            int bitrate = SoundRecorderPreferenceActivity.getBitRate(this);
            int samplerate = SoundRecorderPreferenceActivity.getSampleRate(this);
            boolean ogg = SoundRecorderPreferenceActivity.isOgg(this);
            // The ogg preference chooses ".ogg". Otherwise ".mp3" is used.
            if (ogg) {
                extension = ".ogg";
            } else {
                extension = ".mp3";
            }
            recorder = new Recorder(this);
            // The storage monitor is reset and given this recording's sample and bit rates before
            // the recorder starts.
            storageMonitor.reset();
            storageMonitor.setRates(samplerate, bitrate);
            boolean success = recorder.startRecording(fileName,
                    extension, maxFileSize, quality, bitrate, samplerate, ogg);
            // -1 means no size limit, so no file limit is set on the monitor.
            if (maxFileSize != -1) {
                storageMonitor.setFileLimit(recorder.getFile(),maxFileSize);
            }
            if (success) {
                // Once recording has started, the service is told (code 3), the timer task is
                // scheduled and any playback player is released.
                sendServiceAction(3);
                statusText.setText(getString(R.string.recording_status));
                recordHandler.postDelayed(recordTask, 10);
                // The player is released and cleared so seekPlayback and updateProgress do
                // nothing while recording.
                releasePlayer();
                recordButton.setImageResource(R.drawable.player_stop_002);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String title =context.getResources().getString(R.string.check_your_ad_card);
            showAlert(context.getString(R.string.title_warning),title);
            return false;
        }
        // While the vote flag is unset, each successful pass through here adds one to the
        // recording counter. commit writes it synchronously.
        if(!preferences.getBoolean(MediaConstants.sharingClickedVoteAppValue,false))
        {
            int i =preferences.getInt(MediaConstants.sharingCountRecordKey,0);
            i++;
            preferencesEditor.putInt(MediaConstants.sharingCountRecordKey,i);
            preferencesEditor.commit();
        }
        return true;
    }
    //Stop Recording
    public final void stopRecording() {
        // The timer callbacks are removed first, so the timer stops before the recorder is
        // stopped.
        try {
            recordHandler.removeCallbacks(recordTask);
            if (null != recorder) {
                recorder.stopRecording();
            }
            recordButton.setImageResource(R.drawable.player_stop_002);
            // The saved file is checked at the service's path. A null path makes new File throw,
            // which the outer catch only logs.
            String path=RecorderService.getFilePath();
            File f =new File(path);
            // An existing, non-empty file is reported as saved. An existing empty file leaves the
            // status unchanged.
            if (f.exists()) {
                if(f.length()>0)
                    statusText.setText(context.getResources().getString(R.string.file_was_save) + " " +path);
            }
            // A missing file resets the timer, shows an SD-card error in the status and opens a
            // warning dialog.
            if(!f.exists())
            {
                timerText.setText("0:00:00");
                statusText.setText(context.getResources().getString(R.string.error_to_check_sd_card));
                try
                {
                    f.delete();
                }
                catch(Exception e)
                {

                    e.printStackTrace();
                }
                String title =context.getResources().getString(R.string.error_cant_save_file_sd_card);
                showAlert(getResources().getString(R.string.title_warning),title);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any previous player is released, and the current file is prepared synchronously. The seekbar
     * maximum is set to the duration, and playback starts from the seekbar's current progress.
     */
    public final void startPlayback() {
        try {
            releasePlayer();
            player = new MediaPlayer();
            String path =RecorderService.getFilePath();
            startTimeText.setText("00:00");
            player.setDataSource(path);
            player.prepare();
            progressBar.setMax(player.getDuration());
            player.seekTo(progressBar.getProgress());
            player.start();
            duration = player.getDuration();
            // The duration in milliseconds becomes whole seconds. For example, 125000 ms gives 125,
            // shown as "02:05". From 3600 s on, timerFormat receives
            // hours, minutes and seconds, so 3725 s gives 1, 2 and 5.
            long endTime = duration / 1000;
            // A file shorter than one second would show "00:00", so it is shown as "00:01".
            if (endTime == 0)
                endTime = 1;
            String currentTimeStr;
            if (endTime>=3600) {
                currentTimeStr = String.format(timerFormat,
                        endTime / 3600,     // hours
                        (endTime / 60) % 60, // minutes
                        endTime % 60         // seconds
                );
            } else {
                currentTimeStr = String.format(
                        "%02d:%02d",
                        (endTime / 60) % 60, // minutes
                        endTime % 60         // seconds
                );
            }

            endTimeText.setText(currentTimeStr);
            // Starts the one-second refresh of the position text and the seekbar.
            updateProgress();

            // The completion listener receives the activity so it can react when the file ends.
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            playing = true;

            applyState(MediaConstants.statePlayback);
        } catch (Exception ex) {
            // Any failure while opening or preparing shows an error. playing stays false, and the
            // layout is not switched to playback.
            showAlert(getResources().getString(R.string.title_warning),context.getResources().getString(R.string.error_to_open_file));
            ex.printStackTrace();
        }
    }

    /**
     * playPosition holds the last position read in milliseconds. duration holds the current file's
     * length in milliseconds, set in startPlayback.
     */
    int playPosition=0;
    int duration=0;
    /**
     * The seekbar and start time are refreshed only while a player is playing, but progressTask is
     * reposted on every call.
     */
    public final void updateProgress() {
        if (null != player&&player.isPlaying()) {
            progressBar.setProgress(player.getCurrentPosition());
            playPosition =player.getCurrentPosition();
            // Example: a position of 65,400 ms gives 65 s, shown as "01:05".
            long currentTime = playPosition / 1000;
            String currentTimeStr;
            if (currentTime>=3600) {
                currentTimeStr = String.format(timerFormat,
                        currentTime / 3600,     // hours
                        (currentTime / 60) % 60, // minutes
                        currentTime % 60         // seconds
                );
            } else {
                currentTimeStr = String.format(
                        "%02d:%02d",
                        (currentTime / 60) % 60, // minutes
                        currentTime % 60         // seconds
                );
            }
            startTimeText.setText(currentTimeStr);
        }
        progressHandler.postDelayed(progressTask, 1000);
    }
    /**
     * Both strings are loaded in onCreate. timerFormat must accept three integers: hours, minutes
     * and seconds.
     */
    String remainLabel = "",timerFormat="";



    @Override
    public void onBackPressed() {
        // The notification is cancelled only when RecorderService.isRecording() returns false. Otherwise it
        // stays.
        if (!RecorderService.isRecording()) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(RecorderService.NOTIFICATION_ID);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_main2);
        this.getWindow().setFeatureInt(
                Window.FEATURE_CUSTOM_TITLE,
                R.layout.bar_recorder_activity);

        settingsIcon =(ImageView)findViewById(R.id.img_bar_settings);
        renameIcon =(ImageView)findViewById(R.id.img_bar_rename);
        deleteIcon =(ImageView)findViewById(R.id.img_bar_del);
        shareIcon =(ImageView)findViewById(R.id.img_bar_share);
        aboutIcon =(ImageView)findViewById(R.id.img_bar_xface);
        // Other methods read strings and preferences through this field, so it must be set before
        // they run.
        context = this;
        recordButton = (ImageButton) findViewById(R.id.btn_record);
        playListButton = (ImageButton) findViewById(R.id.btn_play_list);
        playButton = (ImageButton) findViewById(R.id.btn_play);
        timerText = (TextView) findViewById(R.id.recoder_timer);
        statusText = (TextView) findViewById(R.id.recoder_status);
        remainText = (TextView) findViewById(R.id.recoder_remain);


        // The flag read here is the one stored in firstRun.
        preferences =getApplicationContext().getSharedPreferences(MediaConstants.sharingClickedMoreAppKey,MODE_PRIVATE);
        firstRun =preferences.getBoolean(MediaConstants.sharingClickedMoreAppValue,false);
        preferencesEditor = preferences.edit();
        startTimeText = (TextView) findViewById(R.id.tv_recorder_start_time_play);
        endTimeText = (TextView) findViewById(R.id.tv_recorder_end_time_play);
        progressBar = (SeekBar)findViewById(R.id.progressBar_recorder_player);
        // The seekbar's starting progress is set from the current music stream volume.
        AudioManager am=(AudioManager)getSystemService(AUDIO_SERVICE);
        int streamVol=am.getStreamVolume(AudioManager.STREAM_MUSIC);
        progressBar.setProgress(streamVol);
        adView = (AdView) findViewById(R.id.adView);
        // The folder, labels and format strings are loaded here, before any method reads them.
        directory = SoundRecorderPreferenceActivity.getRecordingsFolder(context);
        remainLabel = getString(R.string.Recording_remain);
        timerFormat = getString(R.string.timer_format_remain);
        storageMonitor = new StorageMonitor();
        recorder = new Recorder(this);
        aboutIcon.setOnClickListener(new AboutIconClickListener(this));
        settingsIcon.setOnClickListener(new OpenSettingsClickListener(this));
        recordButton.setOnClickListener(new RecordButtonClickListener(this));
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        playListButton.setOnClickListener(new PlayListClickListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        renameIcon.setOnClickListener(new RenameIconClickListener(this));
        deleteIcon.setOnClickListener(new DeleteIconClickListener(this));
        shareIcon.setOnClickListener(new ShareIconClickListener(this));
        // The receivers listen on the local broadcast manager for recorder updates and for the
        // delete-file action. onDestroy unregisters both.
        LocalBroadcastManager.getInstance(this).registerReceiver(recorderReceiver, new IntentFilter("com.android.misoundrecorder.broadcast"));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver,                  new IntentFilter(MediaConstants.deleteFileAction));
        // Shows the free space at once and starts in the layout for no recording.
        updateRemainingSpace();
        applyState(MediaConstants.stateNoRecording);
        adView = (AdView) findViewById(R.id.adView);
        // The ad view is hidden when the activity starts, and its listener receives the activity.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdVisibilityListener(this));
        // A Handler created here uses the main thread's looper, so initTask runs on the UI thread
        // 2000 ms later.
        new Handler().postDelayed(initTask, 2000);

    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        releasePlayer();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recorderReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView!= null) {
            adView.resume();
        }
        // When RecorderService.isRecording() reports true, the timer and the recording layout are restored
        // on return.
        if (RecorderService.isRecording()) {
            recordHandler.postDelayed(recordTask, 10);
            applyState(MediaConstants.stateRecording);
        }
        super.onResume();

    }


    /**
     * Passed to startRecording on each call. Its value -1 also decides whether beginRecording sets
     * a file limit on the monitor.
     */
    private long maxFileSize = -1;
}
