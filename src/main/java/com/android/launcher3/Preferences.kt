package com.android.launcher3

import android.app.WallpaperManager
import androidx.fragment.app.FragmentActivity
import androidx.preference.SwitchPreference
import projekt.launcher.App

object Preferences {

    /** The search bar style index stored under qsb_new_style until the user picks one. */
    const val DEFAULT_QSB_STYLE = "0"

    /**
     * Whether there is a wallpaper to dim: false where the device has no wallpaper service or
     * does not support wallpapers for this user.
     */
    val isWallpaperDimmerEnabled: Boolean
        get() = ContextUtils.getService(App.appContext, WallpaperManager::class.java)
            ?.isWallpaperSupported == true

    /** The folder background colour while no custom colour is picked. */
    fun getDefaultFolderColor(): Int = DefaultValues.FOLDER_COLOR.toInt()

    /** The switch can be changed only while [enabled]. */
    @JvmStatic
    fun setupSwitch(activity: FragmentActivity, switch: SwitchPreference, enabled: Boolean) {
        switch.isEnabled = enabled
    }
}
