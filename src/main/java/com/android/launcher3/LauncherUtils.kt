package com.android.launcher3

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.Build
import android.os.Process
import projekt.launcher.App

object LauncherUtils {

    /** Writes the launcher preferences to disk now, waiting for any pending write. */
    @JvmStatic
    fun commit() {
        App.preferences.edit().commit()
    }

    /** GLOBAL_ACTION_LOCK_SCREEN exists from API 28. */
    @JvmStatic
    val lockScreenSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** The user's launchable activities, sorted by label. */
    @JvmStatic
    fun getLaunchableApps(context: Context): List<LauncherActivityInfo> =
        context.getSystemService(LauncherApps::class.java)!!
            .getActivityList(null, Process.myUserHandle())
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.label.toString() })
}
