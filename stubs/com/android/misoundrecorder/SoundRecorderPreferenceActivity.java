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
    public static SharedPreferences c(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The default sample rate in Hz. */
    public static int a() {
        return 44100;
    }

    /** The sample rate in Hz. */
    public static int a(Context context) {
        return Integer.parseInt(c(context).getString(MediaConstants.sampleRateKey, String.valueOf(a())));
    }

    /** The bit rate in kbps. */
    public static int b(Context context) {
        return Integer.parseInt(c(context).getString("PREFERENCE_BIT_RATE", "128"));
    }

    /** The encoder quality, 0 (best) to 9. */
    public static int d(Context context) {
        return Integer.parseInt(c(context).getString("PREFERENCE_QUALITY", "5"));
    }

    /** True when recordings are Ogg Opus, false for MP3. */
    public static boolean e(Context context) {
        return "ogg".equals(c(context).getString("PREFERENCE_FORMAT", "mp3"));
    }

    /** Whether the storage-full sound plays. */
    public static boolean h(Context context) {
        return c(context).getBoolean("PREFERENCE_FULL_SOUND", true);
    }

    /** The recordings folder, ending with a separator. */
    public static String g(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + context.getString(R.string.file_path) + "/";
    }
}
