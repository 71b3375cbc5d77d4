/*
 * Adjusts terminal transaction qualifiers before a contactless read by checking the authorized
 * amount against the enabled reader limits. doPreProcessing works on a copy with its transient
 * bits reset and sets the CVM and online-cryptogram flags. It throws
 * NfcPreProcessingFailedException when the amount is refused. If the amount is not Present, both
 * amount helpers return false, so no amount check fires.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.visa

import com.ixvaza.tapOnPhoneSdk.config.ReaderLimitSet
import com.ixvaza.tapOnPhoneSdk.config.ZeroAmountCheckOptions
import com.ixvaza.tapOnPhoneSdk.nfc.emv.TerminalTransactionQualifiers
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcPreProcessingFailedException
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionAmount
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration

internal object VisaPreProcessing {

    /**
     * The comparison is inclusive: with a limit of 50.0, an amount of exactly 50.0 counts as
     * reached.
     */
    fun isAmountAtLeast(amountToCompare: Double, transactionConfiguration: TransactionConfiguration): Boolean {
        return when (val transactionAmount = transactionConfiguration.amountAuthorized) {
            is TransactionAmount.Present -> transactionAmount.amountValue >= amountToCompare
            else -> false
        }
    }

    /**
     * Uses exact Double equality, so 1.0 matches only an amount whose value is exactly 1.0.
     */
    fun isAmountEqual(amountToCompare: Double, transactionConfiguration: TransactionConfiguration): Boolean {
        return when (val transactionAmount = transactionConfiguration.amountAuthorized) {
            is TransactionAmount.Present -> transactionAmount.amountValue == amountToCompare
            else -> false
        }
    }

    @Throws(NfcPreProcessingFailedException::class)
    fun doPreProcessing(
        readerLimitSet: ReaderLimitSet,
        transactionConfiguration: TransactionConfiguration,
        terminalTransactionQualifiers: TerminalTransactionQualifiers
    ): TerminalTransactionQualifiers {
        var newTTQ = terminalTransactionQualifiers.copy()
        newTTQ.resetTransientBits()

        if (readerLimitSet.isStatusCheckEnabled &&
            isAmountEqual(1.0, transactionConfiguration)) {
            newTTQ.onlineCryptogramRequired = true
        }

        if (readerLimitSet.isZeroAmountCheckEnabled &&
            isAmountEqual(0.0, transactionConfiguration)) {
            // Any option other than OPTION_1 refuses a zero amount outright instead of flagging
            // it.
            if (readerLimitSet.zeroAmountCheckOption != ZeroAmountCheckOptions.OPTION_1) {
                throw NfcPreProcessingFailedException("Amount 0 is not allowed")
            }

            newTTQ.onlineCryptogramRequired = true
        }

        // Runs after the status and zero-amount steps but before the CVM and floor checks. An
        // amount of 100.0 against a limit of 100.0 throws here, so none of the later steps run.
        if (readerLimitSet.isContactlessTransactionLimitCheckEnabled &&
            isAmountAtLeast(readerLimitSet.contactlessTransactionLimit, transactionConfiguration)) {
            throw NfcPreProcessingFailedException("Amount >= Contactless Transaction Limit")
        }

        if (readerLimitSet.isCvmRequiredLimitCheckEnabled &&
            isAmountAtLeast(readerLimitSet.cvmRequiredLimit, transactionConfiguration)) {
            newTTQ.cvmRequired = true
        }

        if (readerLimitSet.isContactlessFloorLimitCheckEnabled &&
            isAmountAtLeast(readerLimitSet.contactlessFloorLimit, transactionConfiguration)) {
            newTTQ.onlineCryptogramRequired = true
        }

        // An online cryptogram is always requested, whatever the checks above decided
        newTTQ.onlineCryptogramRequired = true

        return newTTQ
    }
}
