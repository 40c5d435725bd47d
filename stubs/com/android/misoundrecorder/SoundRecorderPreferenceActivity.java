// Replacement of the recorder library's settings screen (com.android.misoundrecorder), which the
// app bundled and no registry serves: the recording settings and the recordings folder.
package com.android.misoundrecorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.quaretec.media.audiorecordeasiest.R;
import com.quaretec.media.utils.MediaConstants;

@SuppressWarnings("deprecation")
public class SoundRecorderPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.recorder_preferences);
        String[] rates = new String[MediaConstants.sampleRates.length];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = String.valueOf(MediaConstants.sampleRates[i]);
        }
        ListPreference sampleRate = (ListPreference) findPreference(MediaConstants.sampleRateKey);
        sampleRate.setEntries(rates);
        sampleRate.setEntryValues(rates);
    }

    /** The settings. */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The sample rate in Hz. */
    public static int getSampleRate(Context context) {
        return Integer.parseInt(getPreferences(context).getString(MediaConstants.sampleRateKey, "44100"));
    }

    /** The bit rate in kbps. */
    public static int getBitRate(Context context) {
        return Integer.parseInt(getPreferences(context).getString("PREFERENCE_BIT_RATE", "128"));
    }

    /** The encoder quality, 0 (best) to 9. */
    public static int getQuality(Context context) {
        return Integer.parseInt(getPreferences(context).getString("PREFERENCE_QUALITY", "5"));
    }

    /** True when recordings are Ogg Opus, false for MP3. */
    public static boolean isOgg(Context context) {
        return "ogg".equals(getPreferences(context).getString("PREFERENCE_FORMAT", "mp3"));
    }

    /** Whether the storage-full sound plays. */
    public static boolean isFullSoundOn(Context context) {
        return getPreferences(context).getBoolean("PREFERENCE_FULL_SOUND", true);
    }

    /** The recordings folder, ending with a separator. */
    public static String getRecordingsFolder(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + context.getString(R.string.file_path) + "/";
    }
}
