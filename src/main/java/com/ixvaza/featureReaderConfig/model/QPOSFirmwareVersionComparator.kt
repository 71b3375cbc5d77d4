/*
 * Decides whether a QPOS reader's firmware is older than a remote minimum by splitting both
 * plain-text versions on dots and comparing them as integers part by part. It uses the same
 * first-difference and fewer-parts rules as the MagicPos comparator, but without hex decoding or
 * T-suffix handling.
 */
package com.ixvaza.featureReaderConfig.model

import app.prefs.StringUtils
import com.model.ixvaza.model.reader.ReaderVersionNumber

class QPOSFirmwareVersionComparator : FirmwareVersionComparator {

    /**
     * Returns the stored version text unchanged, with no normalization, and expects a non-null
     * version.
     */
    override fun comparableVersion(version: ReaderVersionNumber): String = version.version!!

    override fun requiresUpdate(
        localReaderVersion: ReaderVersionNumber,
        remoteReaderVersion: ReaderVersionNumber
    ): Boolean {
        if (localReaderVersion.version.isNullOrEmpty() || remoteReaderVersion.version.isNullOrEmpty()) {
            return false
        }
        val versionParts = localReaderVersion.version!!.split(Regex("\\."))
        val minReqParts = remoteReaderVersion.version!!.split(Regex("\\."))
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
     * Only a V marker is stripped, by dropping the first character, so V7 gives 7; any other part
     * that StringUtils does not accept as an integer counts as 0.
     */
    private fun parseVersionPart(string: String): Int {
        return if (string.contains(FirmwareVersionComparator.valueIdentifier, true)) {
            string.substring(1).toInt()
        } else if (StringUtils.isInteger(string)) {
            string.toInt()
        } else {
            0
        }
    }
}
