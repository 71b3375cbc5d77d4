/*
 * Defines the closed set of failures a transaction can end with, so callers can branch
 * exhaustively with when. Most cases carry an optional description and override toString with a
 * fixed label that leaves that description out. MustRetry adds a delay, and InvalidBrand adds the
 * brand concerned.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand

sealed class TransactionError(val description: String?) {
    object NfcNotAvailable : TransactionError("Nfc is not available on this device")
    class Internal(message: String): TransactionError(message)
    class Communication(description: String?) : TransactionError(description) {
        override fun toString() = "Error: Communication"
    }
    class EncryptData(description: String?) : TransactionError(description) {
        override fun toString() = "Error: Encrypt Data"
    }
    /**
     * delayInMs is a wait in milliseconds. The description stays readable through the base class
     * even though toString hides it.
     */
    class MustRetry(val delayInMs: Long, description: String?) : TransactionError(description) {
        override fun toString() = "Error: Must Retry"
    }
    class TransactionTerminated(description: String?): TransactionError(description) {
        override fun toString() = "Error: Transaction Terminated"
    }

    class TransactionOfflineDeclined(description: String?): TransactionError(description) {
        override fun toString() = "Error: Transaction Offline Declined"
    }

    /**
     * This is a nested sealed class, so a when over TransactionError can match InvalidBrand once
     * and read brand for either subtype.
     */
    sealed class InvalidBrand(description: String?, val brand: Brand) : TransactionError(description) {
        class BadConfiguration(description: String?, brand: Brand) : InvalidBrand(description, brand) {
            override fun toString() = "Error: Bad Brand Configuration"
        }
        class NotSupported(description: String?, brand: Brand) : InvalidBrand(description, brand) {
            override fun toString() = "Error: Brand not supported"
        }
    }
}
