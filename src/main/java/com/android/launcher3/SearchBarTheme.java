package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The launcher theme that the search bars follow, in the ordinal order LauncherPrefs switches on.
 */
public enum SearchBarTheme {
    DEFAULT(0x8A000000),
    DARK(0xB3FFFFFF),
    BLACK(0xB3FFFFFF),
    TRANSPARENT(0xFFFFFFFF);

    /** The colour this theme gives the drawer's scroll indicator. */
    public final int scrollIndicatorColor;

    SearchBarTheme(int scrollIndicatorColor) {
        this.scrollIndicatorColor = scrollIndicatorColor;
    }

    /** The launcher is dark in the system's night mode and light otherwise. */
    public static SearchBarTheme fromContext(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? DARK : DEFAULT;
    }

    public static int getDefaultColor(Context context) {
        return fromContext(context).scrollIndicatorColor;
    }
}
