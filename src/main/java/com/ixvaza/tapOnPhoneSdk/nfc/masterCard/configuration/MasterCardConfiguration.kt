/*
 * Represents the outcome of setting up the Mastercard kernel. Supported carries the objects wired
 * into the library together with the TransactionInterface it returned. Error carries the failure
 * message, and UnSupported means the brand set had no Mastercard entry. cleanTornTransaction does
 * nothing by default. Only Supported forwards it to txInterface.clean(), so callers can invoke it
 * on any outcome.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration

import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.MasterCardCommunicationProvider
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.logger.MasterCardLogger
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver.MasterCardTransactionObserver
import com.sylatix.terminalsdk.TransactionInterface
import com.sylatix.terminalsdk.exception.LibraryCheckedException
import com.sylatix.terminalsdk.exception.ReaderBusyException

sealed class MasterCardConfiguration {
    @Throws(LibraryCheckedException::class, ReaderBusyException::class)
    open fun cleanTornTransaction() {}

    class Supported(
        val supportedBrand: EmvBrandConfiguration.MasterCard,
        val communicationProvider: MasterCardCommunicationProvider,
        val transactionObserver: MasterCardTransactionObserver,
        val txInterface: TransactionInterface,
        val masterCardLogger: MasterCardLogger
    ) : MasterCardConfiguration(){
        @Throws(LibraryCheckedException::class, ReaderBusyException::class)
        override fun cleanTornTransaction() {
            txInterface.clean()
        }
    }

    /**
     * reason can be null because it is copied from an exception message.
     */
    class Error(val reason: String?) : MasterCardConfiguration() {
    }

    object UnSupported : MasterCardConfiguration() {
    }
}
