package com.android.launcher3

import androidx.fragment.app.FragmentActivity
import androidx.preference.SwitchPreference

object Preferences {

    /** The search bar style index stored under qsb_new_style until the user picks one. */
    const val DEFAULT_QSB_STYLE = "0"

    /** The dimmer is a view over the home screen, so every device can show it. */
    val isWallpaperDimmerEnabled = true

    /** The folder background colour while no custom colour is picked. */
    fun getDefaultFolderColor(): Int = DefaultValues.FOLDER_COLOR.toInt()

    /** The switch can be changed only while [enabled]. */
    @JvmStatic
    fun setupSwitch(activity: FragmentActivity, switch: SwitchPreference, enabled: Boolean) {
        switch.isEnabled = enabled
    }
}
