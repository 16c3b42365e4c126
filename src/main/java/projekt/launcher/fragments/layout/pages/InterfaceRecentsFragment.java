/*
 * Builds the recents settings screen from an XML resource and wires the overview blur switch to
 * its strength slider. The switch is enabled only where blur is supported. The strength slider is
 * kept in the recent-tasks category only while the switch is both enabled and checked. Later
 * switch changes go to a listener created with this fragment, and blur support is rechecked
 * whenever the screen resumes.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.BlurChangeListener;
import com.android.launcher3.BlurUtils;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.preferences.SeekBarPreference;

public class InterfaceRecentsFragment extends BasePreferenceFragment {

    /**
     * Assigned in onCreatePreferences and null before it; onResume relies on blurSwitch already
     * being set.
     */
    public SwitchPreference blurSwitch;
    public SeekBarPreference blurStrengthPref;
    public PreferenceCategory recentTasksCategory;

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        addPreferencesFromResource(R.xml.interface_recents_prefs);

        recentTasksCategory = findPreference("pc_recent_tasks");
        blurStrengthPref = findPreference("pref_enable_overview_blur_strength");
        // Falls back to 50 when no strength has been saved yet.
        blurStrengthPref.setValue(App.getPreferences().getInt("pref_enable_overview_blur_strength", 50), true);
        blurSwitch = findPreference("pref_enable_overview_blur");
        blurSwitch.setEnabled(BlurUtils.isBlurSupported(requireContext()));
        blurSwitch.setOnPreferenceChangeListener(new BlurChangeListener(this));

        // list the blur strength option only when the blur switch is on
        if (blurSwitch.isEnabled() && blurSwitch.isChecked()) {
            recentTasksCategory.addPreference(blurStrengthPref);
        } else {
            recentTasksCategory.removePreference(blurStrengthPref);
        }

        // without blur hardware the blur switch is reset
        if (!BlurUtils.isBlurHardwareEnabled()) {
            blurSwitch.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        blurSwitch.setEnabled(BlurUtils.isBlurSupported(requireContext()));
    }
}
