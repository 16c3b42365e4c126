package projekt.launcher.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.android.launcher3.BasePreferenceFragment
import projekt.launcher.R

/**
 * The settings start screen. Each entry's key is the name of the destination it opens; the
 * backup entry opens its activity through the intent in the XML.
 */
class SettingsRootFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_root)
        for (destination in intArrayOf(
            R.id.interfaceDesktopFragment, R.id.interfaceRecentsFragment, R.id.qsb,
            R.id.typographyFragment, R.id.hiddenAppsFragment, R.id.drawerFolderFragment,
            R.id.gesturesFragment
        )) {
            findPreference<Preference>(resources.getResourceEntryName(destination))!!
                .setOnPreferenceClickListener {
                    findNavController().navigate(destination)
                    true
                }
        }
    }
}
