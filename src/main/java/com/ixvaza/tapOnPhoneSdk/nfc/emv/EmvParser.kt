/*
 * Declares the contract for running one EMV contactless transaction: doEMVTransaction takes
 * options saying whether this run is a restart and returns an intermediate outcome, and
 * abortTransaction is a separate entry point that takes no arguments.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv

import com.ixvaza.tapOnPhoneSdk.nfc.exception.NFCInvalidConfigurationException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcInvalidTerminalTagRequestedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.github.devnied.emvnfccard.exception.CommunicationException

interface EmvParser {
    data class Options(
        val isRestarted: Boolean,
    )

    @Throws(
        CommunicationException::class,
        NfcReaderMustRetryException::class,
        NfcTransactionOfflineDeclinedException::class,
        NfcTransactionTerminatedException::class,
        NFCInvalidConfigurationException::class,
        NfcInvalidTerminalTagRequestedException::class,
        InterruptedException::class,
    )
    fun doEMVTransaction(options: Options): IntermediateEmvTransactionOutcome

    fun abortTransaction()
}
