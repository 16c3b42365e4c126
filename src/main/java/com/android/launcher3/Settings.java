package com.android.launcher3;

import android.content.SharedPreferences;

/**
 * Launcher behaviour switches read live from the launcher's preferences.
 */
public final class Settings {
    public enum SystemShortcutModes { PROJEKT, ACCESSIBILITY, ASSISTANT }

    public final SharedPreferences prefs;

    public Settings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isAppSearchEnabled() {
        return prefs.getBoolean("pref_enable_app_search", true);
    }

    /** How the lock screen gesture locks: the stored name of a SystemShortcutModes constant. */
    public SystemShortcutModes getMode() {
        return SystemShortcutModes.valueOf(prefs.getString("pref_system_shortcut_mode", "PROJEKT"));
    }
}
