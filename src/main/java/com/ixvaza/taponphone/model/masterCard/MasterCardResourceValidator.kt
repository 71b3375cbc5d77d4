/*
 * Implements FileNameValidator by checking whole-name, exact membership in a fixed set of 13 JSON
 * file names.
 */
package com.ixvaza.taponphone.model.masterCard

import com.ixvaza.others.io.FileNameValidator

class MasterCardResourceValidator(): FileNameValidator {

    private val allowedFileNames: Set<String> = setOf(
        "manifest.json",
        "DefaultTerminalData.json",
        "ProfileReaderInitialise.json",
        "ProfileReaderActivate.json",
        "ProfileData.json",
        "ProfileReader.json",
        "v3DataDictionary.json",
        "tlvTerminal.json",
        "ReferenceTags.json",
        "CAPublicKeys.json",
        "CertificateRevocationList.json",
        "ExceptionFile.json",
        "AdditionalInfo.json"
    )

    /**
     * The match is case-sensitive and covers the whole string, so "manifest.JSON" or
     * "dir/manifest.json" return false.
     */
    override fun isValidFileName(name: String): Boolean {
        return allowedFileNames.contains(name)
    }
}
