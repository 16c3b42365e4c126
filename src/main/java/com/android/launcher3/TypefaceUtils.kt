package com.android.launcher3

import android.graphics.Typeface
import projekt.launcher.App
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * The custom fonts: each slot's file is filesDir/<slot>.ttf, and <slot>_id in App.preferences
 * changes whenever the file is installed or removed.
 */
object TypefaceUtils {

    // The loaded custom fonts and their family names; null where none is loaded.
    var primaryTypeface: Typeface? = null
    var secondaryTypeface: Typeface? = null
    var smartspaceTypeface: Typeface? = null
    var primaryFontName: String? = null
    var secondaryFontName: String? = null

    fun setPrimaryTypeface(input: InputStream): Boolean {
        val (typeface, name) = install(input, "primary_font") ?: return false
        primaryTypeface = typeface
        primaryFontName = name
        return true
    }

    fun setSecondaryTypeface(input: InputStream): Boolean {
        val (typeface, name) = install(input, "secondary_font") ?: return false
        secondaryTypeface = typeface
        secondaryFontName = name
        return true
    }

    fun setSmartspaceFont(input: InputStream): Boolean {
        smartspaceTypeface = (install(input, "smartspace_font") ?: return false).first
        return true
    }

    fun resetPrimaryTypeface() {
        remove("primary_font")
        primaryTypeface = null
        primaryFontName = null
    }

    fun resetSecondaryTypeface() {
        remove("secondary_font")
        secondaryTypeface = null
        secondaryFontName = null
    }

    fun resetSmartspaceTypeface() {
        remove("smartspace_font")
        smartspaceTypeface = null
    }

    /**
     * Copies the stream to a temporary file and installs it only if it parses and loads as a
     * font: the slot's old file stays otherwise. Returns the loaded font and its family name, or
     * null.
     */
    private fun install(input: InputStream, slot: String): Pair<Typeface, String>? {
        val temp = File(App.appContext.cacheDir, "$slot.ttf")
        try {
            temp.outputStream().use { input.copyTo(it) }
            val name = temp.inputStream().use { FontParser.parse(it).name }
            // createFromFile throws a RuntimeException for a file that does not load
            val typeface = try {
                Typeface.createFromFile(temp)
            } catch (e: RuntimeException) {
                return null
            }
            Files.move(
                temp.toPath(), File(App.appContext.filesDir, "$slot.ttf").toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
            val prefs = App.preferences
            prefs.edit().putInt("${slot}_id", prefs.getInt("${slot}_id", 0) + 1).apply()
            return typeface to name
        } catch (e: IOException) {
            return null
        } finally {
            temp.delete()
        }
    }

    private fun remove(slot: String) {
        File(App.appContext.filesDir, "$slot.ttf").delete()
        App.preferences.edit().remove("${slot}_id").apply()
    }
}
