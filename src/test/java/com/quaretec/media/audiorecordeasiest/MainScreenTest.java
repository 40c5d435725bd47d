/*
 * Drives MainActivity end to end under Robolectric. Tests press the real buttons, advance the main
 * looper's clock to move timers, and read back the views, the files on disk and RecorderService's
 * static state. Recordings come from the tone that Host feeds the microphone, so file sizes and
 * contents are repeatable. Started services are not run by themselves; where a test needs
 * RecorderService, it builds the service from the intent the activity started.
 */
package com.quaretec.media.audiorecordeasiest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MainScreenTest extends ScreenTest {

    /**
     * Stops only after Host.awaitTone, so the saved file holds the whole tone. The returned file
     * is the path RecorderService holds after the stop.
     */
    static File record(MainActivity main) throws InterruptedException {
        click(main, R.id.btn_record);
        Host.awaitTone();
        click(main, R.id.btn_record);
        return new File(RecorderService.getFilePath());
    }

    /**
     * ShadowMediaPlayer needs media info for a data source before it can prepare it. The
     * recording's path is therefore registered with the given duration in ms and zero preparation
     * delay before play is clicked.
     */
    static MainActivity playingRecording(int durationMs) throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(record(main).getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        click(main, R.id.btn_play);
        return main;
    }

    @Test
    public void opensWithSpaceAndTimerAndHiddenFileActions() throws Exception {
        MainActivity main = open(MainActivity.class);
        // 1024MB free and a zeroed timer are the opening state. Play stays disabled and the file
        // icons stay hidden while no recording exists.
        assertEquals("Remaining: 1024MB", text(main, R.id.recoder_remain));
        assertEquals("0:00:00", text(main, R.id.recoder_timer));
        assertFalse(main.findViewById(R.id.btn_play).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.img_bar_rename).getVisibility());
        assertEquals(View.GONE, main.adView.getVisibility());
        // The ad view turns visible only after time passes. The test advances the clock by two
        // seconds, then, while the view is still hidden, runs up to 100 rounds of a 10 ms real
        // sleep plus an idle (about one second) before asserting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 100 && main.adView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }

    @Test
    public void recordButtonRecordsMp3AndSavesIt() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        // The status switches to the recording text at once, and the path is already chosen: the
        // folder, then four digits and five underscore-separated pairs of digits, then .mp3.
        assertEquals(main.getString(R.string.recording_status), text(main, R.id.recoder_status));
        String path = RecorderService.getFilePath();
        assertTrue(path, path.matches(Pattern.quote(folder) + "\\d{4}(_\\d\\d){5}\\.mp3"));
        // Three seconds of looper time show 00:02. Under an hour the timer has minutes and seconds
        // only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", text(main, R.id.recoder_timer));
        Host.awaitTone();
        click(main, R.id.btn_record);
        byte[] mp3 = Files.readAllBytes(new File(path).toPath());
        // MP3 frame sync: the first 11 bits of a frame header are all set, so byte 0 is 0xFF and
        // byte 1 has its top three bits set.
        assertTrue((mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
        // After the stop, the status shows the saved path, and play and share become available.
        assertEquals(path, text(main, R.id.recoder_status));
        assertTrue(main.findViewById(R.id.btn_play).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_bar_share).getVisibility());
    }

    @Test
    public void storageRunningOutStopsTheRecordingWithSoundAndAlert() throws Exception {
        // Every MediaPlayer created is captured so the alert sound's player can be inspected. The
        // raw resource is given 500 ms of media info so that player can prepare.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.storage_full)), new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        // Storage is emptied only after recording has started, so the running check stops it, not
        // the refusal at the start that recordingIsRefusedWithoutStorageOrSpace covers.
        Host.mountStorage(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later the recording has stopped and the part already written is kept. The
        // alert is up and the first player created, the full-storage sound, is playing.
        assertFalse(RecorderService.isRecording());
        assertTrue(new File(RecorderService.getFilePath()).length() > 0);
        assertEquals(main.getString(R.string.storage_is_full), message());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void playButtonPlaysSeeksAndRestoresTheIdleLayoutAtTheEnd() throws Exception {
        // 125000 ms is 2 min 5 s, shown as 02:05. Recording is disabled while playing.
        MainActivity main = playingRecording(125000);
        assertEquals("02:05", text(main, R.id.tv_recorder_end_time_play));
        assertFalse(main.findViewById(R.id.btn_record).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The label and the bar both follow playback in ms: 2 s of looper time gives 00:02 and
        // progress 2000.
        assertEquals("00:02", text(main, R.id.tv_recorder_start_time_play));
        SeekBar bar = main.findViewById(R.id.progressBar_recorder_player);
        assertEquals(2000, bar.getProgress());
        // Setting the bar alone does not seek; the seek happens when tracking stops, so the test
        // calls onStopTrackingTouch by hand. The position then lands within the second after 60000
        // ms.
        bar.setProgress(60000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Host.idle();
        int position = main.player.getCurrentPosition();
        assertTrue(position + "", position >= 60000 && position < 61000);
        MediaPlayer player = main.player;
        // 70 s more from about 60 s passes the 125 s end, so completion has run. The player is
        // released (END), playing is false, record is enabled again and the bar is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertFalse(main.playing);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(main.findViewById(R.id.btn_record).isEnabled());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void playingAgainOrLeavingTheScreenReleasesThePlayer() throws Exception {
        // Two more clicks on play replace the player, and the first one must be in END by then.
        // Closing the activity through pause, stop and destroy must release the second.
        MainActivity main = playingRecording(5000);
        MediaPlayer first = main.player;
        click(main, R.id.btn_play);
        click(main, R.id.btn_play);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = main.player;
        controller(main).pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void playTimesAndTimerUseHoursAboveAnHour() throws Exception {
        // 3725000 ms is 1 h 2 min 5 s, shown as 1:02:05, so an hour field appears above an hour.
        MainActivity main = playingRecording(3725000);
        assertEquals("1:02:05", text(main, R.id.tv_recorder_end_time_play));
        MediaPlayer played = main.player;
        // Clicking play and then record ends playback before recording starts, which releases the
        // player that was playing.
        click(main, R.id.btn_play);
        click(main, R.id.btn_record);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        // 3602 s of looper time while recording shows 1:00:01 on the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3602));
        assertEquals("1:00:01", text(main, R.id.recoder_timer));
        // Stops the hour-long recording.
        click(main, R.id.btn_record);
    }

    @Test
    public void renameIconRenamesTheRecordingAndRefusesAnExistingName() throws Exception {
        MainActivity main = open(MainActivity.class);
        File recording = record(main);
        // A file named taken.mp3 is created beside the recording to collide with.
        file("taken.mp3", 1);
        click(main, R.id.img_bar_rename);
        // The rename box starts with the recording's name without .mp3.
        assertEquals(recording.getName().replace(".mp3", ""), typedName());
        // Typing an existing name leaves the dialog showing and the original file untouched, and
        // puts up a file-exists warning.
        assertTrue(typeName("taken").isShowing() && recording.exists());
        assertEquals(main.getString(R.string.title_warning_file_exist), message());
        // A free name moves the file, and both the service path and the status text become folder
        // + memo.mp3.
        typeName("memo");
        assertEquals(folder + "memo.mp3", RecorderService.getFilePath());
        assertTrue(new File(folder + "memo.mp3").exists() && !recording.exists());
        assertEquals(folder + "memo.mp3", text(main, R.id.recoder_status));
    }

    @Test
    public void deleteIconAsksThenDeletesOrKeeps() throws Exception {
        MainActivity main = open(MainActivity.class);
        File recording = record(main);
        click(main, R.id.img_bar_del);
        // The confirm message ends with the file name.
        assertTrue(message().endsWith(recording.getName()));
        // Negative closes the dialog and keeps the file. Positive deletes it, zeroes the timer and
        // hides the delete icon.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(alert().isShowing());
        assertTrue(recording.exists());
        click(main, R.id.img_bar_del);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(recording.exists());
        assertEquals("0:00:00", text(main, R.id.recoder_timer));
        assertEquals(View.GONE, main.findViewById(R.id.img_bar_del).getVisibility());
    }

    @Test
    public void shareIconOffersTheRecordingOrWarnsWithout() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Before any recording, share shows the warning instead of a chooser.
        click(main, R.id.img_bar_share);
        assertEquals("No file was selected!", message());
        File recording = record(main);
        click(main, R.id.img_bar_share);
        // The chooser wraps the send intent, which carries the recording as a file URI with type
        // audio/mpeg.
        Intent send = chosen(main);
        assertEquals("audio/mpeg", send.getType());
        assertEquals(Uri.parse("file://" + recording), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void settingsScreenChangesTheNextRecordingToOgg() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The settings icon starts SoundRecorderPreferenceActivity. setting() then changes the
        // format preference directly, and the next recording follows it.
        click(main, R.id.img_bar_settings);
        Intent settings = started(main);
        assertEquals(SoundRecorderPreferenceActivity.class.getName(), settings.getComponent().getClassName());
        setting("PREFERENCE_FORMAT", "ogg");
        // ISO-8859-1 maps each byte to one char, so the string checks are byte-exact: an Ogg
        // stream starts with the OggS capture pattern, and an Opus stream carries an OpusHead
        // header.
        String ogg = new String(Files.readAllBytes(record(main).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(RecorderService.getFilePath().endsWith(".ogg"));
        assertTrue(ogg.startsWith("OggS") && ogg.contains("OpusHead"));
    }

    @Test
    public void xfaceIconOpensAbout() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.img_bar_xface);
        Intent about = started(main);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The started intent is used to build AboutActivity, as the system would.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(screen.getString(R.string.app_name), text(screen, R.id.project_name));
        // The about screen shows the app name and version, and its website link opens a page named
        // after the package.
        assertEquals("Version 1.0", text(screen, R.id.version));
        click(screen, R.id.app_website);
        assertEquals(Uri.parse("http://apps.example/app/show/" + app.getPackageName()), started(screen).getData());
        RatingBar stars = screen.findViewById(R.id.rating_5_stars);
        // Once a rating is set, the stars are disabled.
        stars.setRating(4);
        assertFalse(stars.isEnabled());
    }

    @Test
    public void listButtonOpensTheRecordings() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_play_list);
        assertEquals(PlayerActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void backCancelsTheNotificationAndReturningRestoresTheRecording() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        // Robolectric does not run started services, so the test creates RecorderService from the
        // intent the click started and delivers startCommand itself.
        Robolectric.buildService(RecorderService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // Back leaves the recording running with one notification.
        main.onBackPressed();
        assertEquals(1, shadowOf(notifications).size());
        // A new MainActivity picks up the recording in progress: status Recording and a timer that
        // keeps counting.
        MainActivity again = open(MainActivity.class);
        assertEquals("Recording", text(again, R.id.recoder_status));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", text(again, R.id.recoder_timer));
        Host.awaitTone();
        click(again, R.id.btn_record);
        assertFalse(RecorderService.isRecording());
        assertTrue(new File(RecorderService.getFilePath()).length() > 0);
        // After the recording stops, back cancels the notification.
        again.onBackPressed();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void serviceNotifiesTheRecordingAndTheFullStorage() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        Intent start = shadowOf(main).getNextStartedService();
        // The service intent for a start carries action_type 3, and the notification under id
        // 62343238 shows the file path as its text.
        assertEquals(3, start.getIntExtra("action_type", 0));
        Robolectric.buildService(RecorderService.class, start).create().startCommand(0, 1);
        Notification shown = shadowOf(notifications).getNotification(62343238);
        assertEquals(RecorderService.getFilePath(), shown.extras.getString(Notification.EXTRA_TEXT));
        // Running out of space starts the service again with action_type 5. The same notification
        // id is reused, now with the full-storage title.
        Host.mountStorage(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent full = shadowOf(main).getNextStartedService();
        assertEquals(5, full.getIntExtra("action_type", 0));
        Robolectric.buildService(RecorderService.class, full).create().startCommand(0, 2);
        shown = shadowOf(notifications).getNotification(62343238);
        assertEquals(main.getString(R.string.storage_is_full), shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void recordingIsRefusedWithoutStorageOrSpace() {
        MainActivity main = open(MainActivity.class);
        // With storage removed, the click asks for an SD card. Mounted but with 32 free blocks
        // (131072 bytes, 128KB), it reports storage full. Neither case starts recording.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(main, R.id.btn_record);
        assertEquals(main.getString(R.string.insert_sd_card), message());
        Host.mountStorage(32);
        click(main, R.id.btn_record);
        assertEquals(main.getString(R.string.storage_is_full), message());
        assertFalse(RecorderService.isRecording());
    }

    @Test
    public void remainingSpaceShowsKbUpToAThousandAndTwentyFour() {
        // 256 blocks of 4096 bytes is 1,048,576 bytes, shown as 1024KB. One more block, 1,052,672
        // bytes, switches to whole MB and shows 1MB.
        Host.mountStorage(256);
        assertEquals("Remaining: 1024KB", text(open(MainActivity.class), R.id.recoder_remain));
        Host.mountStorage(257);
        assertEquals("Remaining: 1MB", text(open(MainActivity.class), R.id.recoder_remain));
    }

    /**
     * Opens the preference screen and sets a list preference by key, so recordings made afterwards
     * use the new value.
     */
    static void setting(String key, String value) {
        ((ListPreference) open(SoundRecorderPreferenceActivity.class).findPreference(key)).setValue(value);
    }

    @Test
    public void lowerBitRateOrSampleRateSettingGivesASmallerFile() throws Exception {
        MainActivity main = open(MainActivity.class);
        // All three files hold the same tone, so size depends only on the settings. 64 kbps must
        // give a smaller file than the first recording, and so must 8000 Hz at 128 kbps.
        long standard = record(main).length();
        setting("PREFERENCE_BIT_RATE", "64");
        long lowBitRate = record(main).length();
        setting("PREFERENCE_BIT_RATE", "128");
        setting("PREFERENCE_SAMPLE_RATE_KEY", "8000");
        long lowSampleRate = record(main).length();
        assertTrue(standard + " " + lowBitRate + " " + lowSampleRate, lowBitRate < standard && lowSampleRate < standard);
    }

    /**
     * The sound preference is turned off before MainActivity opens. The full-storage alert still
     * appears, but no MediaPlayer is created.
     */
    @Test
    public void storageFullSoundStaysSilentWhenTurnedOff() {
        ((CheckBoxPreference) open(SoundRecorderPreferenceActivity.class).findPreference("PREFERENCE_FULL_SOUND")).setChecked(false);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        Host.mountStorage(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.storage_is_full), message());
        assertTrue(players.isEmpty());
    }

    @Test
    public void microphoneErrorStopsTheRecording() throws Exception {
        // Every read fails with ERROR_INVALID_OPERATION, replacing the tone source. The loop waits
        // up to 1000 rounds of 10 ms, about 10 s, for the recording to stop.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        for (int i = 0; i < 1000 && RecorderService.isRecording(); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertFalse(RecorderService.isRecording());
    }

    @Test
    public void unwritableFolderRecordsNothing() throws Exception {
        // A one-byte regular file sits where the recordings folder should be, so the folder cannot
        // be made as a directory. Recording does not start and no path is set.
        new File(folder).getParentFile().mkdirs();
        Files.write(new File(folder).toPath(), new byte[1]);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_record);
        assertFalse(RecorderService.isRecording());
        assertEquals(null, RecorderService.getFilePath());
    }
}
