// Replacement of the recorder library's service (com.android.misoundrecorder), which the app bundled
// and no registry serves: it holds the process's recorder state and shows the recording notification.
package com.android.misoundrecorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quaretec.media.audiorecordeasiest.R;

@SuppressWarnings("deprecation")
public class RecorderService extends Service {
    public static final int NOTIFICATION_ID = 62343238;
    static volatile boolean recording;
    private static volatile String filePath;

    public static boolean isRecording() {
        return recording;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String path) {
        filePath = path;
    }

    /** Forgets the path, its file being gone, and cancels the notification. */
    public static void resetFilePath(Context context) {
        filePath = null;
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int type = intent == null ? 0 : intent.getIntExtra("action_type", 0);
        // 3: a recording started; 5: it stopped because the storage is full.
        if (type == 3 || type == 5) {
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.recordhot_48)
                    .setContentTitle(getString(type == 3 ? R.string.recording_status : R.string.storage_is_full))
                    .setContentText(type == 3 ? filePath : getString(R.string.file_was_save) + " " + filePath)
                    .setOngoing(type == 3)
                    .build();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
