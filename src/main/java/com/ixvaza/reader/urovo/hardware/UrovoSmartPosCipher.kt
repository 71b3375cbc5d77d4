/*
 * Builds a JSON-shaped string from card track data, adding EMV tags for chip reads, and returns it
 * hex-encoded through ByteUtil.str2HexStr.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.utils.conversion.ByteUtil

internal object UrovoSmartPosCipher {

    fun cypherEmv(track1: String?, track2: String?, emvTags: String): String {

        val stringBuffer  = buildString {
            append("{")
            append("\"track1\":")
            append("\"")
            // A null track becomes an empty string, so the key is always present; for example, a
            // null track1 gives "track1":"".
            append(track1 ?: "")
            append("\",")
            append("\"track2\":")
            append("\"")
            append(track2 ?: "")
            append("\",")
            append("\"emvTags\":")
            append("\"")
            // emvTags is non-null, so it is appended directly with no fallback.
            append(emvTags)
            append("\"")
            append("}")
        }

        return ByteUtil.str2HexStr(stringBuffer)
    }

    /**
     * Same layout as cypherEmv but without the emvTags key, so the track2 value ends with a plain
     * quote instead of a comma.
     */
    fun cypherSwipe(track1: String?, track2: String?): String {
        val stringBuffer  = buildString {
            append("{")
            append("\"track1\":")
            append("\"")
            append(track1 ?: "")
            append("\",")
            append("\"track2\":")
            append("\"")
            append(track2 ?: "")
            append("\"")
            append("}")
        }
        return ByteUtil.str2HexStr(stringBuffer)
    }
}
