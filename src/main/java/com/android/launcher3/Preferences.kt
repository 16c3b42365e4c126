package com.android.launcher3

import android.app.WallpaperManager
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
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

    /** Unless [unlocked], switching [switch] is refused and Pro is offered instead. */
    @JvmStatic
    fun setupSwitch(activity: FragmentActivity, switch: SwitchPreference, unlocked: Boolean) =
        requirePro(activity, switch, unlocked)

    /** Unless [unlocked], a change of [preference] is refused and Pro is offered instead. */
    @JvmStatic
    fun requirePro(activity: FragmentActivity, preference: Preference, unlocked: Boolean) {
        if (!unlocked) {
            preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { pref, _ ->
                ProPreferenceClickListener(activity).onPreferenceClick(pref)
                false
            }
        }
    }
}
