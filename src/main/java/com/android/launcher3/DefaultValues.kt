package com.android.launcher3

object DefaultValues {
    /** Opaque white as ARGB: the -1 that LauncherPrefs.getFolderBackgroundColor gives by default. */
    const val FOLDER_COLOR = 0xFFFFFFFF
}
