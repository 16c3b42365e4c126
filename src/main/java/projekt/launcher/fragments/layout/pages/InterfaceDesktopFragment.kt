/*
 * Builds the desktop settings screen from an XML resource and wires its entries: one opens the
 * overview customization screen, the wallpaper zoom switch depends on the scroll-wallpaper
 * setting, and a dimmer switch plus strength slider write to App.settingsHolder.prefs. After each
 * dimmer change the current ProjektLauncher activity, if any, is told to refresh. The slider is
 * enabled only while the switch is checked. Listeners exist only when
 * Preferences.isWallpaperDimmerEnabled is true; otherwise both controls are disabled.
 */
package projekt.launcher.fragments.layout.pages

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.android.launcher3.ActivityTracker
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.DefaultValues
import com.android.launcher3.Preferences
import com.android.launcher3.launcherPrefs
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.preferences.SeekBarPreference
import kotlin.math.roundToInt

class InterfaceDesktopFragment : BasePreferenceFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @SuppressLint("RestrictedApi")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.interface_desktop_prefs)
        // The non-null assertions throw if the XML lacks these keys, so keys here and in the
        // resource must match.
        val wallpaperDimmerPref = findPreference<SwitchPreference>("wallpaper_dimmer_toggle")!!
        val opacitySeekBarPreference =
            findPreference<SeekBarPreference>("wallpaper_dimmer_strength")!!

        findPreference<Preference>("pages_overview_customization")!!.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                findNavController().navigate(R.id.action_interfaceDesktopFragment_to_overviewCustomizationFragment, null)
                // Returning false reports the click as not handled, after the navigation has
                // already been started.
                false
            }

        findPreference<SwitchPreference>("wallpaper_zoom")!!.apply {
            val zoomEnabled = requireContext().launcherPrefs.isScrollWallpaperEnabled
            // When scroll-wallpaper is off, the switch is greyed out and also stops saving its own
            // value.
            isPersistent = zoomEnabled
            isEnabled = zoomEnabled
        }

        val activity = requireActivity()
        val defaultFolderColor = Preferences.getDefaultFolderColor()
        DefaultValues.FOLDER_COLOR.toInt()
        Preferences.setupSwitch(
            activity, wallpaperDimmerPref, defaultFolderColor
                    == defaultFolderColor
        )

        if (Preferences.isWallpaperDimmerEnabled) {
            // The checked state comes from settingsHolder, not from the preference's own stored
            // value.
            wallpaperDimmerPref.isChecked = App.settingsHolder.isWallpaperDimmerOn
            wallpaperDimmerPref.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(
                    preference: Preference,
                    newValue: Any?
                ): Boolean {
                    // Any value other than Boolean true, including null, counts as unchecked.
                    val checked = newValue == true
                    opacitySeekBarPreference.isEnabled = checked
                    // A synchronous commit finishes the write before the launcher is asked to
                    // refresh. The cast throws if the tracked activity is of another type, and a
                    // null activity skips the call.
                    App.settingsHolder.prefs.edit(commit = true) {
                        putBoolean("wallpaper_dimmer_toggle", checked)
                    }

                    (ActivityTracker.getInstance().activity as ProjektLauncher?)?.updateWallpaperDimmer()
                    return true
                }
            }

            opacitySeekBarPreference.apply {
                isEnabled = wallpaperDimmerPref.isChecked
                // The slider shows the inverse of the stored dim fraction, rounded to the nearest
                // whole number: a stored 0.2, also the default, shows as 80.
                value = 100 -
                        (App.settingsHolder.prefs.getFloat(
                            "wallpaper_dimmer_strength",
                            0.2f
                        ) * 100).roundToInt()
                onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(
                        preference: Preference,
                        newValue: Any?
                    ): Boolean {
                        App.settingsHolder.prefs.edit(commit = true) {
                            // Reverses the display mapping: a slider value of 80 stores (100 - 80)
                            // / 100 = 0.2.
                            putFloat(
                                "wallpaper_dimmer_strength",
                                (100 - (newValue as Int)) / 100f
                            )
                        }
                        (ActivityTracker.getInstance().activity as ProjektLauncher?)?.updateWallpaperDimmerStrength()
                        return true
                    }
                }
            }
        } else {
            // With the dimmer unsupported, no listeners are attached and neither control can be
            // changed.
            wallpaperDimmerPref.isEnabled = false
            opacitySeekBarPreference.isEnabled = false
        }
    }
}
