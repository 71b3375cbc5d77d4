/*
 * Turns a response buffer into a list of AID options. The mode picks both the TLV tag to search
 * for (DDF or ADF) and the option type each value is parsed into. Entries that fail to parse are
 * skipped, and a result with no entries throws EmptyCandidateListException. build only wraps
 * buildRaw's list in an AIDCandidateList.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AIDCandidateList
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOption
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOptionADF
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidOptionDDF
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionMode
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import tlv.getListTLV
import emv.EmvTags

internal object AidCandidateListBuilder {

    fun build(
        data: ByteArray,
        mode: AidSelectionMode
    ): AIDCandidateList {
        return AIDCandidateList(buildRaw(data, mode))
    }

    fun buildRaw(
        data: ByteArray,
        mode: AidSelectionMode
    ): List<AidOption> {
        // This tag must agree with the option type built at the when below, since both branch on
        // the same mode.
        val tagToSearch = if (mode == AidSelectionMode.DDF) {
            EmvTags.DDF
        } else {
            EmvTags.ADF
        }

        val tlvList = data.getListTLV(tagToSearch)
        val candidateList = mutableListOf<AidOption>()

        // A failure is caught per entry, so one bad entry does not discard the rest. For example,
        // with three matching TLVs where one constructor throws, the result has two options.
        tlvList.forEach { tlv ->
            try {
                val aidOption = when (mode) {
                    AidSelectionMode.DDF -> AidOptionDDF(tlv.valueBytes)
                    AidSelectionMode.ADF -> AidOptionADF(tlv.valueBytes)
                }
                candidateList.add(aidOption)
            } catch (e: Exception) {
                // Don't add if failed
            }
        }

        // This also fires when data holds no TLV with the searched tag at all.
        if (candidateList.isEmpty()) {
            throw EmptyCandidateListException("Candidate list was empty")
        }

        return candidateList
    }

}
