/*
 * Opens the system voice input settings screen when a preference is clicked, passing fragment
 * arguments with the key "default_assist".
 */
package projekt.launcher.fragments.layout.widgets;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.preference.Preference;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import projekt.launcher.App;

public final class VoiceSettingsClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Shared instance; the listener holds no fields, so one object serves every preference.
     */
    public static final VoiceSettingsClickListener INSTANCE = new VoiceSettingsClickListener();

    @Override
    public final boolean onPreferenceClick(Preference it) {
        var intent = new Intent("android.settings.VOICE_INPUT_SETTINGS");
        Pair[] args = new Pair[1];
        args[0] = new Pair<>(":settings:fragment_args_key", "default_assist");
        intent.putExtra(":settings:show_fragment_args", BundleKt.bundleOf(args));
        // The activity is started from the application context, not an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.Companion.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no voice input settings screen available
        }
        // Returns true even when no screen was found, so the click always counts as handled.
        return true;
    }
}
