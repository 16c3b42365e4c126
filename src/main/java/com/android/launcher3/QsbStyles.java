package com.android.launcher3;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import projekt.launcher.App;

/**
 * The search bar styles, stored under "qsb_new_style" as the index (as text) into
 * R.array.qsb_style_entries.
 */
public final class QsbStyles {
    private QsbStyles() {}

    public static int getStyleIndex() {
        return Integer.parseInt(App.getPreferences()
                .getString("qsb_new_style", Preferences.DEFAULT_QSB_STYLE));
    }

    /**
     * Binds the qsb_new_style list: it shows the stored style as its choice and summary, and can
     * be changed only while enabled.
     */
    public static void bindQsbPreference(FragmentActivity activity, Preference preference,
            boolean enable) {
        ListPreference styles = (ListPreference) preference;
        styles.setValue(String.valueOf(getStyleIndex()));
        styles.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        styles.setEnabled(enable);
    }
}
