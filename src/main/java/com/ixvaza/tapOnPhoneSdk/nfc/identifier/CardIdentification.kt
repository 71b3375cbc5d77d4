/*
 * Holds the AID candidates and the last APDU response produced by selection. It computes the card
 * brand once, at construction, from the first candidate's dedicated filename.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.identifier

import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AIDCandidateList
import tlv.ApduResponse

class CardIdentification(
    val aids: AIDCandidateList = AIDCandidateList(emptyList()),
    val lastResponseApdu: ApduResponse = ApduResponse(byteArrayOf(0, 0, 0, 0, 0, 0))
) {
    /**
     * An empty list gives Unknown. Otherwise only the top candidate is checked, by prefix. For
     * example, "A0000000041010" matches "A000000004" and gives MasterCard.
     */
    val brand: Brand = if (aids.isEmpty) Brand.Unknown
    else {
        val rid = aids.peek().dedicatedFilenameString
        when {
            rid.startsWith("A000000003") -> Brand.Visa
            rid.startsWith("A000000004") -> Brand.MasterCard
            rid.startsWith("B012345678") -> Brand.MasterCard
            rid.startsWith("A000000025") -> Brand.AmericanExpress
            else -> Brand.Unknown
        }
    }
}
