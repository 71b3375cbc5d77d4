/*
 * Runs AID selection on the card's APDU channel with a single partial AID. It wraps the resulting
 * candidate list and the last response in a CardIdentification, and that object derives the brand
 * from the first candidate.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.identifier

import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.TerminalSupportedAid
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.AidSelector
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger

class BrandIdentifier(
    private val logger: Logger
) {
    @Throws(NfcTransactionTerminatedException::class)
    fun identifyUsing(apduCommunication: ApduCommunication): CardIdentification {
        val result = AidSelector(
            apduCommunication,
            PARTIAL_AIDS,
            logger
        ).start()

        return CardIdentification(result.candidateList, result.lastResponse)
    }

    private companion object {
        /**
         * The second argument is true, so this AID is marked partial. Its first ten characters are
         * the prefix that CardIdentification maps to AmericanExpress.
         */
        val PARTIAL_AIDS = listOf(TerminalSupportedAid("A00000002501", true))
    }
}
