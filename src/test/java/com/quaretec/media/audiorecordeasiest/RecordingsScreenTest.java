/*
 * Tests PlayerActivity, the list of recordings. The tests check which files it lists and how the
 * highlighted row follows taps, recycled rows and the current recording. They also check what the
 * row buttons, the long-press menu and the bottom buttons start or change. Several tests open
 * MainActivity as well, to check that deletes and renames made here reach it, and that a recording
 * saved there reloads this list. The helpers find rows by the file name they show, idling the main
 * looper first so pending work has run.
 */
package com.quaretec.media.audiorecordeasiest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;

import org.junit.Test;

import java.io.File;

public class RecordingsScreenTest extends ScreenTest {

    /**
     * Idles before returning, so rows are in place when the caller counts or reads them.
     */
    static ListView list(PlayerActivity screen) {
        ListView list = screen.findViewById(R.id.list_file);
        Host.idle();
        return list;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString();
    }

    /**
     * Reads the row highlight from its ColorDrawable background; 0, fully transparent, is an
     * unselected row.
     */
    static int color(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /** The row showing the file of that name. */
    static View row(PlayerActivity screen, String name) {
        // Searches only the children currently laid out, and fails the test if none shows that
        // name.
        ListView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name(list.getChildAt(i)).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsFilesWithADotInSubfoldersAndHighlightsTheCurrentIgnoringCase() throws Exception {
        // Three files: a.mp3 at the top, b.ogg in a subfolder, and one with no dot. Only the two
        // with a dot are listed, the subfolder included.
        File a = file("a.mp3", 2048);
        file("sub/b.ogg", 10);
        file("noext", 10);
        // The current path is given in a different case, yet b.ogg is highlighted, so the match
        // ignores case.
        RecorderService.setFilePath(folder + "SUB/B.OGG");
        PlayerActivity screen = open(PlayerActivity.class);
        assertEquals(2, list(screen).getChildCount());
        View row = row(screen, "a.mp3");
        // The date column uses java.sql.Date's text, year-month-day of the last-modified time.
        assertEquals("3KB", ((TextView) row.findViewById(R.id.tv_kb)).getText().toString());
        assertEquals(new java.sql.Date(a.lastModified()).toString(), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(0, color(row));
        assertEquals(screen.getColor(R.color.dark_orange), color(row(screen, "b.ogg")));
    }

    @Test
    public void tapMovesTheHighlight() throws Exception {
        file("a.mp3", 1);
        file("b.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        // With two rows, 1 minus the selected index is the other row.
        View other = list(screen).getChildAt(1 - screen.fileAdapter.getSelectedPosition());
        other.performClick();
        assertEquals(screen.getColor(R.color.dark_orange), color(other));
        // After the tap, the previously selected row is clear, and the adapter's selection names
        // the tapped file.
        assertEquals(0, color(list(screen).getChildAt(1 - screen.fileAdapter.getSelectedPosition())));
        assertEquals(name(other), ((com.quaretec.media.utils.FileInfo) screen.fileAdapter.getFiles()
                .get(screen.fileAdapter.getSelectedPosition())).getFile().getName());
    }

    @Test
    public void tapOrLongPressOnARecycledFirstRowHighlightsIt() throws Exception {
        file("a.mp3", 1);
        file("b.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        // Row 0's view is passed back as convertView for row 1, as a ListView does when recycling.
        // Its click must highlight it for its new position.
        View first = screen.fileAdapter.getView(0, null, list(screen));
        View recycled = screen.fileAdapter.getView(1, first, list(screen));
        recycled.performClick();
        assertEquals(screen.getColor(R.color.dark_orange), color(recycled));
        // Bound back to row 0 and then to row 1 again, the same view must still be highlighted by
        // a long press.
        screen.fileAdapter.getView(0, recycled, list(screen));
        screen.fileAdapter.getView(1, recycled, list(screen)).performLongClick();
        assertEquals(screen.getColor(R.color.dark_orange), color(recycled));
    }

    @Test
    public void rowPlayButtonOpensTheFileInAnAudioPlayer() throws Exception {
        File a = file("a.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        row(screen, "a.mp3").findViewById(R.id.btn_listview_play).performClick();
        Intent view = started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(a), view.getData());
        assertEquals("audio/*", view.getType());
    }

    @Test
    public void longPressMenuPlaysDeletesRenamesAndSends() throws Exception {
        File a = file("a.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        // Expected action for each menu item: 0 plays, 1 and 2 only open a dialog, 3 offers the
        // file through a chooser. A null entry means no activity was started.
        String[] expected = {Intent.ACTION_VIEW, null, null, Intent.ACTION_CHOOSER};
        for (int item = 0; item < 4; item++) {
            row(screen, "a.mp3").performLongClick();
            // The menu shows four items each time it is reopened.
            assertEquals(4, shadowOf(alert()).getAdapter().getCount());
            shadowOf(alert()).clickOnItem(item);
            Host.idle();
            Intent started = started(screen);
            assertEquals(expected[item], started == null ? null : started.getAction());
            if (item == 1) {
                // Item 1 opens a delete confirmation naming the file, and item 2 a rename box
                // filled with a. Neither is confirmed, so the file remains.
                assertTrue(message().endsWith("a.mp3"));
            } else if (item == 2) {
                assertEquals("a", typedName());
            }
        }
        assertTrue(a.exists());
    }

    @Test
    public void deleteButtonDeletesTheRecordingAndTellsTheMainScreen() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The recording is made on the main screen and then deleted from this one.
        File recording = MainScreenTest.record(main);
        PlayerActivity screen = open(PlayerActivity.class);
        click(screen, R.id.btn_player_delete);
        assertTrue(message().endsWith(recording.getName()));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes the file, empties the list, clears the service path and hides the
        // delete icon on the main screen.
        assertFalse(recording.exists());
        assertEquals(0, list(screen).getChildCount());
        assertNull(RecorderService.getFilePath());
        assertEquals(View.GONE, main.findViewById(R.id.img_bar_del).getVisibility());
    }

    @Test
    public void deletingTheLastRowMovesTheSelectionBack() throws Exception {
        file("a.mp3", 1);
        file("b.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        // With the last of two rows selected, deleting it moves the selection to index 0, the one
        // row left.
        list(screen).getChildAt(1).performClick();
        click(screen, R.id.btn_player_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list(screen).getChildCount());
        assertEquals(0, screen.fileAdapter.getSelectedPosition());
    }

    @Test
    public void theFileBeingRecordedIsNeitherDeletedNorRenamed() throws Exception {
        MainActivity main = open(MainActivity.class);
        // While recording, delete and edit on this screen only warn; after the stop the file still
        // exists.
        click(main, R.id.btn_record);
        PlayerActivity screen = open(PlayerActivity.class);
        click(screen, R.id.btn_player_delete);
        assertEquals(screen.getString(R.string.delete_warning_recording), message());
        click(screen, R.id.btn_player_edit);
        assertEquals(screen.getString(R.string.rename_warning_recording), message());
        click(main, R.id.btn_record);
        assertTrue(new File(RecorderService.getFilePath()).exists());
    }

    @Test
    public void editButtonRenamesInPlaceRefusesAnExistingNameAndTellsTheMainScreen() throws Exception {
        MainActivity main = open(MainActivity.class);
        File recording = MainScreenTest.record(main);
        file("taken.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        click(screen, R.id.btn_player_edit);
        // A taken name leaves the dialog up and the file in place, with a warning. A free name
        // then renames the file, lists renamed.mp3, and updates the service path and the main
        // status.
        assertTrue(typeName("taken").isShowing() && recording.exists());
        assertEquals(screen.getString(R.string.title_warning_file_exist), message());
        typeName("renamed");
        assertFalse(recording.exists());
        row(screen, "renamed.mp3");
        assertEquals(folder + "renamed.mp3", RecorderService.getFilePath());
        assertEquals(folder + "renamed.mp3", text(main, R.id.recoder_status));
    }

    @Test
    public void sendButtonOffersTheSelectedFile() throws Exception {
        File a = file("a.mp3", 1);
        PlayerActivity screen = open(PlayerActivity.class);
        // With a single file, send offers it as the chooser's stream URI.
        click(screen, R.id.btn_player_send);
        assertEquals(Uri.parse("file://" + a), chosen(screen).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void listReloadsWhenARecordingIsSaved() throws Exception {
        MainActivity main = open(MainActivity.class);
        PlayerActivity screen = open(PlayerActivity.class);
        // The list starts empty. Saving a recording on the main screen reloads it, and one idle
        // shows the new row.
        assertEquals(0, list(screen).getChildCount());
        File recording = MainScreenTest.record(main);
        Host.idle();
        row(screen, recording.getName());
    }

    @Test
    public void screensRecreatedOnRotationLeaveNoReceiverBehind() throws Exception {
        MainActivity oldMain = open(MainActivity.class);
        PlayerActivity oldList = open(PlayerActivity.class);
        // Both screens are recreated as on rotation, and a later recording must leave the old
        // instances untouched: the old list stays empty and the old status blank.
        MainActivity main = (MainActivity) controller(oldMain).recreate().get();
        PlayerActivity screen = (PlayerActivity) controller(oldList).recreate().get();
        File recording = MainScreenTest.record(main);
        Host.idle();
        row(screen, recording.getName());
        assertEquals(0, oldList.fileAdapter.getCount());
        assertEquals("", text(oldMain, R.id.recoder_status));
    }

    @Test
    public void backAsksForARatingOnceAfterMoreThanTwoRecordings() throws Exception {
        MainActivity main = open(MainActivity.class);
        // With two recordings, the player's settings icon starts nothing; after a third it starts
        // RateDialogActivity. A later back press starts nothing, so the prompt appears once.
        MainScreenTest.record(main);
        MainScreenTest.record(main);
        PlayerActivity screen = open(PlayerActivity.class);
        click(screen, R.id.img_bar_settings);
        assertNull(started(screen));
        MainScreenTest.record(main);
        screen = open(PlayerActivity.class);
        click(screen, R.id.img_bar_settings);
        assertEquals(RateDialogActivity.class.getName(), started(screen).getComponent().getClassName());
        screen = open(PlayerActivity.class);
        screen.onBackPressed();
        assertNull(started(screen));
    }

    @Test
    public void rateIconOpensTheRatingScreen() {
        PlayerActivity screen = open(PlayerActivity.class);
        // The rate icon on the player screen starts RateActivity.
        click(screen, R.id.img_bar_rate);
        assertEquals(RateActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
