/*
 * Builds the search-bar widget settings from an XML resource. The colored-G and original-G
 * switches are made mutually exclusive: each is enabled only while the other is unchecked, and a
 * SwitchSyncListener on each reapplies that rule on every click. The assistant entry opens the
 * system voice input settings, and the search-bar style preference is bound through QsbStyles.
 */
package projekt.launcher.fragments.layout.widgets;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.Preferences;
import com.android.launcher3.QsbStyles;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.R;

public final class Qsb extends BasePreferenceFragment {
    public Qsb() {
        super(false, false, false, false, 15, null);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.widget_qsb_preferences);
        SwitchPreference coloredGoogle = findPreference("pref_show_search_bar_colored_g");
        Intrinsics.checkNotNull(coloredGoogle);
        SwitchPreference originalGoogle = findPreference("pref_show_search_bar_original_g");
        Intrinsics.checkNotNull(originalGoogle);
        // Each call reads the other switch's state, so both are set up before either listener is
        // attached.
        coloredGoogle.setEnabled(!originalGoogle.isChecked());
        originalGoogle.setEnabled(!coloredGoogle.isChecked());

        // Each listener gets the other switch first and its own switch second. Clicking colored-G
        // therefore updates whether original-G is enabled, and the reverse; indices 0 and 1 pick
        // the listener's branch.
        coloredGoogle.setOnPreferenceClickListener(new SwitchSyncListener(0, originalGoogle, coloredGoogle));
        originalGoogle.setOnPreferenceClickListener(new SwitchSyncListener(1, coloredGoogle, originalGoogle));

        Preference assistantSetting = findPreference("system_assistant_setting");
        Intrinsics.checkNotNull(assistantSetting);
        assistantSetting.setOnPreferenceClickListener(VoiceSettingsClickListener.INSTANCE);

        var qsbPreference = findPreference("qsb_new_style");
        var qsbActivity = requireActivity();
        int styleIndex = QsbStyles.getStyleIndex();
        // the parsed default is not used; parsing only fails on a malformed value
        Integer.parseInt(Preferences.DEFAULT_QSB_STYLE);
        boolean enable = styleIndex == styleIndex;
        QsbStyles.bindQsbPreference(qsbActivity, qsbPreference, enable);
    }
}
