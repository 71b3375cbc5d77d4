/*
 * Common form of an AID candidate from either selection mode. Candidates compare only by priority,
 * and that comparison sets AIDCandidateList's order.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model

import emv.Tlv2

sealed interface AidOption : Comparable<AidOption> {
    val tags: List<Tlv2>
    val dedicateFilenameData: ByteArray
    val dedicatedFilenameString: String
    val priority: AIDPriority

    override fun compareTo(o: AidOption): Int {
        return this.priority.compareTo(o.priority)
    }
}
