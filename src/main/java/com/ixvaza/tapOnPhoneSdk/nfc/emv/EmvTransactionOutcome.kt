/*
 * Final result of a card read, carrying the EmvCard with masked number and encrypted data: either
 * approved, or an online request that the app settles later by calling one of its four handlers.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv

import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.card.EmvCard
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback

sealed class EmvTransactionOutcome(val emvCard: EmvCard) {
    class Approved(
        emvCard: EmvCard,
    ) : EmvTransactionOutcome(emvCard) {
        /**
         * The text carries no card data.
         */
        override fun toString() = "APPROVED"
    }

    /**
     * Each on* method passes the stored TapOnPhoneCallback to its matching function and keeps no
     * state, so which one runs, and how often, is up to the caller.
     */
    class OnlineRequest(
        emvCard: EmvCard,
        private val callback: TapOnPhoneCallback,
        private val txApprovedFn: (TapOnPhoneCallback) -> Unit,
        private val reprocessFn: (TapOnPhoneCallback) -> Unit,
        private val txDeniedFn: (TapOnPhoneCallback) -> Unit,
        private val unableToGoOnlineFn: (TapOnPhoneCallback) -> Unit,
    ) : EmvTransactionOutcome(emvCard) {
        fun onReprocess() {
            reprocessFn(callback)
        }

        fun onTransactionApproved() {
            txApprovedFn(callback)
        }

        fun onTransactionDenied() {
            txDeniedFn(callback)
        }

        fun onUnableToGoOnline() {
            unableToGoOnlineFn(callback)
        }

        /**
         * Reports the required CVM, for example ONLINE_PIN gives "ONLINE REQUEST. CVM ONLINE
         * PIN."; a null CVM is written as "CVM NULL" rather than failing.
         */
        override fun toString(): String {
            val cvmFromResponse = when (emvCard.requiredCVM) {
                CardVerificationMethod.OBTAIN_SIGNATURE -> "CVM OBTAIN SIGNATURE"
                CardVerificationMethod.ONLINE_PIN -> "CVM ONLINE PIN"
                CardVerificationMethod.CONFIRMATION_CODE_VERIFIED -> "CVM CONFIRMATION CODE VERIFIED"
                CardVerificationMethod.NO_CVM -> "NO CVM"
                CardVerificationMethod.NA -> "CVM NA"
                null -> "CVM NULL"
            }
            return "ONLINE REQUEST. $cvmFromResponse."
        }
    }
}
