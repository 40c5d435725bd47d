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
    /** Samples the last microphone opened still gives. */
    static volatile long toneLeft;

    static void mountStorage(int freeBlocks) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, freeBlocks, freeBlocks);
    }

    /** Each microphone opened gives that many seconds of a 440 Hz tone, then nothing. */
    static void feedTone(double seconds) {
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> microphones = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> microphones.computeIfAbsent(record, opened -> {
            int rate = opened.getSampleRate();
            toneLeft = (long) (seconds * rate);
            return new ShadowAudioRecord.AudioRecordSource() {
                long t;

                @Override
                public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
                    int n = (int) Math.min(size, toneLeft);
                    for (int i = 0; i < n; i++, t++) {
                        audioData[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / rate));
                    }
                    toneLeft -= n;
                    if (n == 0) {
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

    /** Waits until the microphone has given all of its tone. */
    static void awaitTone() throws InterruptedException {
        for (int i = 0; i < 3000 && toneLeft > 0; i++) {
            Thread.sleep(5);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
