package com.android.launcher3;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsUtils {
    private PrefsUtils() {}

    /** Removes the key so its getter falls back to the default. */
    public static void resetPref(SharedPreferences prefs, String label, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, label);
        editor.remove(key);
        editor.commit();
    }
}
