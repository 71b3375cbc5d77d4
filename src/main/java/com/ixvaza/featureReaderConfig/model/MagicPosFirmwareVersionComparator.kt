/*
 * Normalizes and compares reader firmware versions that may arrive hex-encoded. Each value is
 * decoded to text, split on dots, and every part is reduced to an integer by stripping a leading V
 * marker or anything from a T marker onward. requiresUpdate and comparableVersion share this
 * split-and-parse path, so a change to parsing alters both the update decision and the displayed
 * version.
 */
package com.ixvaza.featureReaderConfig.model

import app.prefs.StringUtils
import com.model.ixvaza.model.reader.ReaderVersionNumber
import tlv2.HexUtil

class MagicPosFirmwareVersionComparator : FirmwareVersionComparator {

    /**
     * Joins the parsed integers with dots, so leading zeros and markers disappear; a raw value
     * V1.02.3T4 used as is becomes 1.2.3. A null or empty version yields an empty string.
     */
    override fun comparableVersion(version: ReaderVersionNumber): String {
        return if (version.version.isNullOrEmpty().not()) {
            val stringToParse: String = version.version ?: ""
            val list = splitVersionParts(stringToParse)
            val buffer = StringBuilder()
            for (string in list) {
                if (buffer.isNotEmpty())
                    buffer.append(".")
                buffer.append(parseVersionPart(string))
            }
            buffer.toString()
        } else ""
    }

    override fun requiresUpdate(
        localReaderVersion: ReaderVersionNumber,
        remoteReaderVersion: ReaderVersionNumber
    ): Boolean {
        // An unknown version on either side never triggers an update, and the remote value acts as
        // the minimum required version.
        if (localReaderVersion.version.isNullOrEmpty() || remoteReaderVersion.version.isNullOrEmpty()) return false
        val versionParts: Array<String> = splitVersionParts(localReaderVersion.version!!)
        val minReqParts: Array<String> = splitVersionParts(remoteReaderVersion.version!!)
        return isOlderThanMinimum(versionParts, minReqParts)
    }

    /**
     * Compares part by part, and the first unequal pair decides. If all shared parts match, the
     * local version is older only when it has fewer parts. So 1.2 against 1.2.0 returns true,
     * while 1.10 against 1.9 returns false at the second part.
     */
    private fun isOlderThanMinimum(versionParts: Array<String>, minReqParts: Array<String>): Boolean {
        val minSize = minOf(versionParts.size, minReqParts.size)
        for (i in 0 until minSize) {
            val versionPartInt = parseVersionPart(versionParts[i])
            val minReqInt = parseVersionPart(minReqParts[i])
            if (versionPartInt < minReqInt) return true
            if (versionPartInt > minReqInt) return false
        }
        return versionParts.size < minReqParts.size
    }

    /**
     * The T check runs first, so 12T3 parses as 12. A V part must start with V, since only the
     * first character is dropped, and a part that is not numeric counts as 0.
     */
    private fun parseVersionPart(string: String): Int {
        return if (string.contains(FirmwareVersionComparator.testingIdentifier, true)) {
            trimTestingSuffix(string).toInt()
        } else if (string.contains(FirmwareVersionComparator.valueIdentifier, true)) {
            string.substring(1).toInt()
        } else if (StringUtils.isInteger(string)) {
            string.toInt()
        } else {
            0
        }
    }

    private fun trimTestingSuffix(string: String): String =
        string.substring(0, string.indexOf(FirmwareVersionComparator.testingIdentifier, ignoreCase = true))

    private fun splitVersionParts(string: String): Array<String> {
        val versionString = decodeVersionValue(string)
        return versionString.split(Regex("\\.")).toTypedArray()
    }

    // Falls back to the raw value when it cannot be decoded from hex.
    private fun decodeVersionValue(value: String): String {
        return try {
            HexUtil.hexStringToAsciiString(value)
        } catch (e: Exception) {
            value
        }
    }
}
