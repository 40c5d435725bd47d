/*
 * Configures Robolectric shadows to play the device in tests. mountStorage reports mounted
 * external storage with a chosen number of free blocks, and feedTone gives every AudioRecord a
 * finite 440 Hz sine. awaitTone blocks until the next microphone has used up its tone. feedTone
 * must run before a microphone opens, and the two counters link the recording thread, which raises
 * tonesGiven, to the test thread, which waits on it.
 */
package com.quaretec.media.audiorecordeasiest;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Map;
import java.util.WeakHashMap;

/** The device's part, for the start and the tests: mounted storage with free space, a microphone fed a tone. */
final class Host {
    /** Microphones that gave all of their tone, and how many of them a test has waited for. */
    private static volatile int tonesGiven;
    private static int tonesAwaited;

    static void mountStorage(int freeBlocks) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The shadow reports 1<<20 total blocks. With its 4096-byte blocks, 256 free blocks is
        // 1,048,576 bytes, which the main screen shows as 1024KB. 0 free blocks lets tests reach
        // the full-storage path.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, freeBlocks, freeBlocks);
    }

    /** Each microphone opened gives that many seconds of a 440 Hz tone, then nothing. */
    static void feedTone(double seconds) {
        // Both counters restart with each feed, so waits counted earlier do not carry over.
        tonesGiven = tonesAwaited = 0;
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> microphones = new WeakHashMap<>();
        // The provider can be asked more than once for the same record; computeIfAbsent returns
        // the same source, so its countdown never restarts. The weak keys let released records be
        // collected.
        ShadowAudioRecord.setSourceProvider(record -> microphones.computeIfAbsent(record, opened -> {
            int rate = opened.getSampleRate();
            return new ShadowAudioRecord.AudioRecordSource() {
                // Samples left to give, for example 2.0 s at 44100 Hz is 88200. t is the running
                // sample index, so the sine stays continuous across reads.
                long left = (long) (seconds * rate);
                long t;

                @Override
                public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
                    // Gives at most the requested count; once left reaches 0, every read returns 0
                    // samples.
                    int n = (int) Math.min(size, left);
                    for (int i = 0; i < n; i++, t++) {
                        // Amplitude 8000 out of the 32767 short range, at sample t of a 440 Hz
                        // wave at the record's own rate.
                        audioData[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / rate));
                    }
                    left -= n;
                    // Counts each microphone exactly once, on the read that empties it.
                    if (n > 0 && left == 0) {
                        tonesGiven++;
                    } else if (n == 0) {
                        // An exhausted source sleeps 1 ms per read, so a read loop polling it does
                        // not spin.
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    return n;
                }
            };
        }));
    }

    /** Waits until the next microphone has given all of its tone. */
    static void awaitTone() throws InterruptedException {
        // Polls every 5 ms for up to 3000 rounds, about 15 s, until more tones have finished than
        // were already awaited.
        for (int i = 0; i < 3000 && tonesGiven <= tonesAwaited; i++) {
            Thread.sleep(5);
        }
        // Marks the finished tones as seen, even after a timeout, so the next call waits for a new
        // one.
        tonesAwaited = tonesGiven;
    }

    /**
     * Runs the main looper's tasks that are already due, without advancing the fake clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
