/*
 * Lets the user pick, reset and view custom fonts for three slots (primary, secondary and
 * smartspace) from a preference screen. Each slot's font preference opens a system content chooser
 * limited to font types, and the returned Uri is streamed into a TypefaceUtils setter. Each reset
 * preference asks for confirmation in a dialog before calling the matching reset. Summaries show
 * the parsed name of the font file stored in app files; they are read off the main thread and
 * refreshed whenever a matching font id key changes in App.preferences, which the fragment listens
 * to from creation until onDestroy.
 */
package projekt.launcher.fragments.theming

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.FontParser
import com.android.launcher3.TypefaceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import projekt.launcher.App
import projekt.launcher.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class TypographyFragment : BasePreferenceFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Looked up lazily because findPreference only succeeds after onCreatePreferences has added
     * the XML, so reading any of these fields earlier fails the !! assertion.
     */
    private val primaryFontPref: Preference by lazy { findPreference<Preference>("pref_font_primary")!! }
    private val primaryFontResetPref: Preference by lazy { findPreference<Preference>("pref_font_reset_primary")!! }
    private val secondaryFontPref: Preference by lazy { findPreference<Preference>("pref_font_secondary")!! }
    private val secondaryFontResetPref: Preference by lazy { findPreference<Preference>("pref_font_reset_secondary")!! }
    private val smartspaceFontPref: Preference by lazy { findPreference<Preference>("pref_font_smartspace")!! }
    private val smartspaceFontResetPref: Preference by lazy { findPreference<Preference>("pref_font_reset_smartspace")!! }
    private val textStylePref: Preference by lazy { findPreference<Preference>("pref_text_style")!! }
    private val useCondensedTextPref: Preference by lazy { findPreference<Preference>("pref_use_condensed_text")!! }

    /**
     * Lets callers pass a plain action; returning false tells the Preference framework the click
     * was not consumed, so its default click handling still runs.
     */
    private fun Preference.onClick(action: () -> Unit) {
        setOnPreferenceClickListener {
            action()
            false
        }
    }

    /**
     * Created as a property initializer because activity result launchers must be registered
     * before the fragment is started. A null Uri, as when the user backs out of the chooser, shows
     * the failure toast; a non-null Uri goes to installFont.
     */
    private val primaryFontPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { installFont(it) { TypefaceUtils.setPrimaryTypeface(it) } }
                ?: Toast.makeText(
                    requireContext(),
                    R.string.home_category_get_plus_play_failed_try_again,
                    Toast.LENGTH_SHORT
                ).show()
        }

    /**
     * Same flow as the primary picker, but the stream goes to the secondary typeface setter.
     */
    private val secondaryFontPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { installFont(it) { TypefaceUtils.setSecondaryTypeface(it) } }
                ?: Toast.makeText(
                    requireContext(),
                    R.string.home_category_get_plus_play_failed_try_again,
                    Toast.LENGTH_SHORT
                ).show()
        }

    /**
     * Same flow again, routed to the smartspace font setter.
     */
    private val smartspaceFontPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { installFont(it) { TypefaceUtils.setSmartspaceFont(it) } }
                ?: Toast.makeText(
                    requireContext(),
                    R.string.home_category_get_plus_play_failed_try_again,
                    Toast.LENGTH_SHORT
                ).show()
        }

    /**
     * The use block closes the stream even if installer throws. The toast appears when the
     * resolver returns no stream or installer reports false; an exception from openInputStream
     * itself is not caught here.
     */
    private fun installFont(uri: Uri, installer: (InputStream) -> Boolean) {
        requireContext().contentResolver.openInputStream(uri).use {
            if (it == null || !installer(it)) {
                Toast.makeText(
                    requireContext(), R.string.home_category_get_plus_play_failed_try_again,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Returns null when the stored font file is absent, which the summary updaters turn into the
     * generic title. When the file exists the fallback string is assigned first, so an IOException
     * while opening or parsing still gives a label: a corrupt primary_font.ttf yields
     * custom_primary_font instead of a parsed name.
     */
    private fun fontDescription(customFile: String, sharedPrefName: String): String? {
        var customFontName: String? = null

        val customFont = File(App.appContext.filesDir, customFile)

        if (customFont.exists()) {
            customFontName = sharedPrefName
            try {
                customFontName = FileInputStream(customFont).use { FontParser.parse(it).name }
            } catch (e: IOException) {
                // Keep the generic custom font name when the file can't be parsed
            }
        }

        return customFontName
    }

    /**
     * Runs on the main dispatcher so the summary can be assigned directly, while the file read and
     * parse run on the IO dispatcher; lifecycleScope cancels the job if the fragment is destroyed
     * first.
     */
    fun updateSmartspaceFontSummary() = lifecycleScope.launch(Dispatchers.Main) {
        val smartspaceFontName = async(Dispatchers.IO) {
            fontDescription("smartspace_font.ttf", "custom_smartspace_font")
        }

        smartspaceFontPref.summary = smartspaceFontName.await()
            ?: getString(R.string.theming_category_font_title)
    }

    /**
     * Same pattern as the smartspace summary, for secondary_font.ttf.
     */
    fun updateSecondaryFontSummary() = lifecycleScope.launch(Dispatchers.Main) {
        val secondaryFontName = async(Dispatchers.IO) {
            fontDescription("secondary_font.ttf", "custom_secondary_font")
        }

        secondaryFontPref.summary = secondaryFontName.await()
            ?: getString(R.string.theming_category_font_title)
    }

    /**
     * Same pattern, for primary_font.ttf.
     */
    fun updatePrimaryFontSummary() = lifecycleScope.launch(Dispatchers.Main) {
        val primaryFontName = async(Dispatchers.IO) {
            fontDescription("primary_font.ttf", "custom_primary_font")
        }

        primaryFontPref.summary = primaryFontName.await()
            ?: getString(R.string.theming_category_font_title)
    }

    /**
     * Only the three font id keys trigger a refresh; any other key, or a null key, matches no
     * branch and does nothing.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        when (key) {
            "primary_font_id" -> updatePrimaryFontSummary()
            "secondary_font_id" -> updateSecondaryFontSummary()
            "smartspace_font_id" -> updateSmartspaceFontSummary()
        }
    }

    /**
     * The callback runs only from the positive button; cancel just dismisses the dialog.
     */
    private fun resetFont(@StringRes message: Int, callback: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.reset_confirmation_positive) { _, _ -> callback() }
            .show()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before any lazy preference field is read, since those lookups depend on this
        // hierarchy.
        addPreferencesFromResource(R.xml.typography_preferences)

        /* Primary */
        primaryFontPref.onClick {
            primaryFontPicker.launch("font/*")
        }

        primaryFontResetPref.onClick {
            resetFont(R.string.reset_font_delete_confirmation) {
                TypefaceUtils.resetPrimaryTypeface()
            }
        }

        /* Secondary */
        secondaryFontPref.onClick {
            secondaryFontPicker.launch("font/*")
        }

        secondaryFontResetPref.onClick {
            resetFont(R.string.reset_font_delete_confirmation) {
                TypefaceUtils.resetSecondaryTypeface()
            }
        }

        /* Smartspace */
        smartspaceFontPref.onClick {
            smartspaceFontPicker.launch("font/*")
        }

        smartspaceFontResetPref.onClick {
            resetFont(R.string.reset_font_delete_confirmation) {
                TypefaceUtils.resetSmartspaceTypeface()
            }
        }

        /* Text style and condensed text */
        textStylePref.onPreferenceChangeListener = FontResetListener.defaultInstance
        // Both text preferences share cache-clearing listeners created once through the
        // companion's lazy properties.
        useCondensedTextPref.onPreferenceChangeListener = FontResetListener.alternateInstance
        // Fills the initial summaries; later changes arrive through onSharedPreferenceChanged once
        // the listener below is registered.
        updatePrimaryFontSummary()
        updateSecondaryFontSummary()
        updateSmartspaceFontSummary()

        App.preferences
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so App.preferences keeps no reference to this
        // fragment after it is gone.
        App.preferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    // Drops the cached typefaces and font names whenever a text style preference changes
    private class FontResetListener(private val index: Int) :
        Preference.OnPreferenceChangeListener {
        /**
         * Clears the cached typeface and font name fields on TypefaceUtils; returning true lets
         * the preference store the new value.
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            TypefaceUtils.primaryTypeface = null
            TypefaceUtils.secondaryTypeface = null
            TypefaceUtils.smartspaceTypeface = null
            TypefaceUtils.primaryFontName = null
            TypefaceUtils.secondaryFontName = null
            return true
        }

        companion object {
            /**
             * Lazy so each instance is built only when first assigned, and the same object is
             * reused afterwards.
             */
            val defaultInstance by lazy { FontResetListener(0) }
            val alternateInstance by lazy { FontResetListener(1) }
        }
    }
}
