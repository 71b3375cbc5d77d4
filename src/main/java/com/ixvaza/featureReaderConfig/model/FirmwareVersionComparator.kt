/*
 * Contract for deciding whether a reader's local firmware is older than a remote minimum, plus the
 * V and T markers that implementations strip from version parts.
 */
package com.ixvaza.featureReaderConfig.model

import com.model.ixvaza.model.reader.ReaderVersionNumber

interface FirmwareVersionComparator {
    fun requiresUpdate(localReaderVersion: ReaderVersionNumber, remoteReaderVersion: ReaderVersionNumber): Boolean
    fun comparableVersion(version: ReaderVersionNumber): String

    companion object {
        const val valueIdentifier = "V"
        const val testingIdentifier = "T"
    }
}
