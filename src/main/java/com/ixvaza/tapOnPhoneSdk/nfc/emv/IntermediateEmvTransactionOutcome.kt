/*
 * Brand parser result before masking and encryption: raw card data marked approved or needing
 * online authorisation.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv

import com.ixvaza.tapOnPhoneSdk.card.RawEmvCard

sealed class IntermediateEmvTransactionOutcome(val rawEmvCard: RawEmvCard) {
    class Approved(
        rawEmvCard: RawEmvCard,
    ) : IntermediateEmvTransactionOutcome(rawEmvCard)
    class OnlineRequest(
        rawEmvCard: RawEmvCard,
    ) : IntermediateEmvTransactionOutcome(rawEmvCard)
}
