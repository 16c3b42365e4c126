package com.android.launcher3

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

object FontParser {

    /** What a font file says about itself: [name] is its family name. */
    class Font(val name: String)

    private const val NAME_TAG = 0x6E616D65 // "name"

    // Mac Roman agrees with Latin-1 on the ASCII that family names use, the fallback where the
    // platform lacks the charset.
    private val MAC_ROMAN = runCatching { Charset.forName("x-MacRoman") }.getOrDefault(Charsets.ISO_8859_1)

    /**
     * Reads the family name (name ID 1) from the 'name' table of a TrueType or OpenType font,
     * taking a Windows Unicode record (US English first) over a Mac Roman one. Anything that is
     * not such a font, or has no family name, throws IOException.
     */
    @Throws(IOException::class)
    fun parse(input: InputStream): Font {
        val font = ByteBuffer.wrap(input.readBytes())
        try {
            when (font.getInt(0)) {
                0x00010000, 0x4F54544F /* OTTO */, 0x74727565 /* true */ -> Unit
                else -> throw IOException("Not a TrueType or OpenType font")
            }
            val nameRecord = (0 until font.u16(4)).map { 12 + 16 * it }
                .firstOrNull { font.getInt(it) == NAME_TAG }
                ?: throw IOException("No name table")
            val table = font.getInt(nameRecord + 8)
            val strings = table + font.u16(table + 4)
            var name: String? = null
            var bestRank = 0
            for (i in 0 until font.u16(table + 2)) {
                val record = table + 6 + 12 * i
                if (font.u16(record + 6) != 1) continue
                val platform = font.u16(record)
                val encoding = font.u16(record + 2)
                val rank = when {
                    platform == 3 && (encoding == 1 || encoding == 10) ->
                        if (font.u16(record + 4) == 0x409) 3 else 2
                    platform == 1 && encoding == 0 -> 1
                    else -> 0
                }
                if (rank > bestRank) {
                    bestRank = rank
                    name = String(
                        font.array(), strings + font.u16(record + 10), font.u16(record + 8),
                        if (platform == 3) Charsets.UTF_16BE else MAC_ROMAN
                    )
                }
            }
            return Font(name ?: throw IOException("No family name"))
        } catch (e: IndexOutOfBoundsException) {
            throw IOException("Truncated font", e)
        }
    }

    private fun ByteBuffer.u16(index: Int) = getShort(index).toInt() and 0xFFFF
}
