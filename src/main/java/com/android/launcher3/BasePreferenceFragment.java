package com.android.launcher3;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the settings screens. Each subclass loads its XML in onCreatePreferences; the
 * preferences are kept in the app's default store "projekt.launcher_preferences", the file that
 * LauncherPrefs reads.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public BasePreferenceFragment() {
    }

    /**
     * The form used by callers written against default arguments: mask has one bit for each of
     * the four flags left at its default, and marker is null. No flag changes this fragment, so
     * this builds the same screen as the no-argument constructor.
     */
    public BasePreferenceFragment(boolean flag1, boolean flag2, boolean flag3, boolean flag4,
            int mask, ConstructorMarker marker) {
        this();
    }
}
