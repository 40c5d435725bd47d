/*
 * Every screen test extends this base, which runs inside Robolectric. Before each test, host calls
 * Host.mountStorage and Host.feedTone, resets RecorderService's static fields and reads the
 * recordings folder. Screens are opened through open, which keeps their controllers in a static
 * list that leave empties after each test. Clicks and dialog presses end with Host.idle before the
 * test reads the screen again.
 */
package com.quaretec.media.audiorecordeasiest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.misoundrecorder.Recorder;
import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: the host set up, the recorder's process state cleared, and the user's gestures. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by host before each test; file appends names straight onto it, which works because
     * getRecordingsFolder ends its string with a slash.
     */
    String folder;

    @Before
    public void host() {
        Host.mountStorage(1 << 18);
        Host.feedTone(0.5);
        // RecorderService keeps the path and the flag in static fields, so a path or recording
        // flag left by an earlier test would otherwise carry over; setRecording(0) sets the flag
        // false.
        RecorderService.setFilePath(null);
        new Recorder(app).setRecording(0);
        folder = SoundRecorderPreferenceActivity.getRecordingsFolder(app);
    }

    /** The screens a test opened; destroying them unregisters their local receivers, as leaving them does. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The host's hold on a screen the test opened, to rotate or destroy it. */
    static ActivityController<?> controller(Activity screen) {
        // Matches by identity; get throws NoSuchElementException for a screen that was not opened
        // through open.
        return opened.stream().filter(controller -> controller.get() == screen).findFirst().get();
    }

    @After
    public void leave() {
        // Skips screens the test already destroyed through controller; clearing the static list
        // keeps this test's controllers out of the next test.
        opened.stream().filter(controller -> !controller.get().isDestroyed()).forEach(ActivityController::destroy);
        opened.clear();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Host.idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent started(Activity screen) {
        // Each call takes the next intent off Robolectric's queue, so a second call returns the
        // one after it, or null when none is left.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The intent offered in the chooser the screen started. */
    static Intent chosen(Activity screen) {
        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        alert().getButton(button).performClick();
        Host.idle();
    }

    static String message() {
        return shadowOf(alert()).getMessage().toString();
    }

    /** The last rename dialog shown. */
    static Dialog renameDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog: with [alert, rename, alert] it returns index 1;
        // with no rename dialog at all, i reaches -1 and get throws IndexOutOfBoundsException.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i).findViewById(R.id.edt_file_name) != null) {
                return shown.get(i);
            }
        }
    }

    static String typedName() {
        return ((EditText) renameDialog().findViewById(R.id.edt_file_name)).getText().toString();
    }

    /** Types the name in the rename dialog and presses OK. */
    static Dialog typeName(String name) {
        Dialog dialog = renameDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        Host.idle();
        return dialog;
    }

    File file(String name, int bytes) throws IOException {
        // name may hold subfolders, since mkdirs creates the parent; the file is bytes zeros long,
        // 0 giving an empty file, and an existing file is overwritten.
        File file = new File(folder + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
