// Replacement of the recorder library's recorder, which the app
// bundled and no registry serves: it records the microphone (AudioRecord, mono, 16-bit) and encodes
// MP3 with jump3r or Ogg Opus with concentus and vorbis-java-core.
package com.android.misoundrecorder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.quaretec.media.utils.MediaConstants;

import de.sciss.jump3r.lowlevel.LameEncoder;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class Recorder {
    public static final String ACTION = "com.android.misoundrecorder.broadcast";
    private static final int[] OPUS_RATES = {8000, 12000, 16000, 24000, 48000};

    /** The capture in progress (or last) in this process, whichever Recorder started it. */
    private static Capture capture;

    private final Context context;

    public Recorder(Context context) {
        this.context = context;
    }

    /** Starts recording into the recordings folder + name + extension; false when the microphone or file can't be opened. */
    public boolean startRecording(String name, String extension, long maxFileSize, int quality, int bitRate, int sampleRate, boolean ogg) {
        int rate = sampleRate;
        if (ogg) {
            // Opus takes only these rates: the lowest not below sampleRate.
            rate = 48000;
            for (int opusRate : OPUS_RATES) {
                if (opusRate >= sampleRate) {
                    rate = opusRate;
                    break;
                }
            }
        }
        File file = new File(SoundRecorderPreferenceActivity.getRecordingsFolder(context) + name + extension);
        AudioRecord record = null;
        OutputStream out;
        try {
            int buffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(buffer, rate));
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("microphone busy");
            }
            out = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            if (record != null) {
                record.release();
            }
            return false;
        }
        capture = new Capture(file, record, out, maxFileSize, quality, bitRate, rate, ogg);
        capture.start();
        RecorderService.setFilePath(file.getPath());
        RecorderService.recording = true;
        send(new Intent(ACTION).putExtra("is_recording", true));
        return true;
    }

    /** Stops the capture and closes the file; RecorderService's flag follows the is_recording broadcast. */
    public void stopRecording() {
        if (capture != null) {
            capture.finish();
        }
        send(new Intent(ACTION).putExtra("is_recording", false));
        send(new Intent(MediaConstants.stopRecordAndSaveAction));
    }

    /** The file being (or last) recorded. */
    public File getFile() {
        return capture == null ? null : capture.file;
    }

    /** The seconds recorded so far. */
    public long getElapsed() {
        if (capture == null) {
            return 0;
        }
        long end = capture.end != 0 ? capture.end : SystemClock.elapsedRealtime();
        return (end - capture.start) / 1000;
    }

    public void setRecording(int running) {
        RecorderService.recording = running == 1;
    }

    /** A read or write failed: stops the capture and marks it stopped. */
    public void onError() {
        if (capture != null) {
            capture.finish();
        }
        RecorderService.recording = false;
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private final class Capture extends Thread {
        final File file;
        final long start = SystemClock.elapsedRealtime();
        volatile long end;
        private volatile boolean running = true;
        private final AudioRecord record;
        private final OutputStream out;
        private final long maxBytes;
        private final int quality, bitRate, rate;
        private final boolean ogg;

        Capture(File file, AudioRecord record, OutputStream out, long maxBytes, int quality, int bitRate, int rate, boolean ogg) {
            this.file = file;
            this.record = record;
            this.out = out;
            this.maxBytes = maxBytes;
            this.quality = quality;
            this.bitRate = bitRate;
            this.rate = rate;
            this.ogg = ogg;
        }

        void finish() {
            running = false;
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            int frame = rate / 50; // 20 ms
            short[] pcm = new short[frame];
            byte[] bytes = new byte[frame * 2];
            long written = 0;
            long samples = 0;
            boolean failed = false;
            LameEncoder mp3 = null;
            OpusFile opusFile = null;
            try {
                OpusEncoder opus = null;
                byte[] encoded;
                if (ogg) {
                    opus = new OpusEncoder(rate, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
                    opus.setBitrate(bitRate * 1000);
                    OpusInfo info = new OpusInfo();
                    info.setSampleRate(rate);
                    info.setNumChannels(1);
                    info.setPreSkip(opus.getLookahead() * (48000 / rate));
                    opusFile = new OpusFile(out, info, new OpusTags());
                    encoded = new byte[1275];
                } else {
                    mp3 = new LameEncoder(new javax.sound.sampled.AudioFormat(rate, 16, 1, true, false),
                            bitRate, LameEncoder.CHANNEL_MODE_MONO, quality, false);
                    encoded = new byte[mp3.getMP3BufferSize()];
                }
                while (running && (maxBytes < 0 || written < maxBytes)) {
                    int n = 0;
                    while (n < frame && running) {
                        int read = record.read(pcm, n, frame - n);
                        if (read < 0) {
                            throw new IOException("AudioRecord.read returned " + read);
                        }
                        n += read;
                    }
                    int length;
                    if (ogg) {
                        Arrays.fill(pcm, n, frame, (short) 0);
                        length = opus.encode(pcm, 0, frame, encoded, 0, encoded.length);
                        samples += frame;
                        OpusAudioData data = new OpusAudioData(Arrays.copyOf(encoded, length));
                        data.setGranulePosition(samples * (48000 / rate));
                        opusFile.writeAudioData(data);
                    } else {
                        for (int i = 0; i < n; i++) {
                            bytes[2 * i] = (byte) pcm[i];
                            bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
                        }
                        length = mp3.encodeBuffer(bytes, 0, n * 2, encoded);
                        out.write(encoded, 0, length);
                    }
                    written += length;
                }
                if (mp3 != null) {
                    out.write(encoded, 0, mp3.encodeFinish(encoded));
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            } finally {
                end = SystemClock.elapsedRealtime();
                record.release();
                try {
                    if (mp3 != null) {
                        mp3.close();
                    }
                    if (opusFile != null) {
                        opusFile.close();
                    }
                    out.close();
                } catch (IOException e) {
                    failed = true;
                }
            }
            if (failed) {
                send(new Intent(ACTION).putExtra("error_code", -1));
            }
        }
    }
}
