// Replacement of the recorder library's storage monitor, which the
// app bundled and no registry serves: it tells how many bytes a recording may still write.
package com.android.misoundrecorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageMonitor {
    private File file;
    private long maxBytes;
    private long bytesPerSecond;

    /** Forgets the file limit. */
    public void reset() {
        file = null;
    }

    /** Sets how fast the file grows: bitRate in kbps. */
    public void setRates(int sampleRate, int bitRate) {
        bytesPerSecond = bitRate * 1000L / 8;
    }

    /** Limits the given file to maxBytes. */
    public void setFileLimit(File file, long maxBytes) {
        this.file = file;
        this.maxBytes = maxBytes;
    }

    /** The bytes still free for the recording, less one second of it, never below 0. */
    public long getRemainingBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        if (file != null) {
            free = Math.min(free, maxBytes - file.length());
        }
        return Math.max(0, free - bytesPerSecond);
    }
}
