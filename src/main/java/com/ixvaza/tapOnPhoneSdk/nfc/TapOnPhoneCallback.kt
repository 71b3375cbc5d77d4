/*
 * Callbacks through which the host app supplies the transaction configuration and learns of
 * reading events. These events include brand detection, read and reprocess outcomes (each paired
 * with an intermediate outcome), NFC being off, restarts, retries, UI messages and errors.
 * configurationFailed receives the list of brands that could not be configured.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionError

interface TapOnPhoneCallback {
    fun transactionConfiguration(): TransactionConfiguration
    fun configurationFailed(unsupportedBrands: List<Brand>)
    fun onCardTapped(brand: Brand)
    fun onCardRead(
        emvTransactionOutcome: EmvTransactionOutcome,
        intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome
    )

    fun onReProcessCompleted(
        emvTransactionOutcome: EmvTransactionOutcome,
        intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome
    )

    fun nfcIsOff()

    fun onReStartWaitingCard()

    fun tryingAgain()

    fun displayUserInterfaceDataStatus(userInterfaceMessage: UserInterfaceRDMessage)

    fun onError(error: TransactionError)
}
