/*
 * Results emitted by the observer: Approved or GoOnlineRequested carry the raw card data, while
 * Denied carries the exception explaining why.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver

import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.model.MasterCardRawCardData

sealed class MasterCardTransactionResult {
    class Approved(val rawCardData: MasterCardRawCardData) : MasterCardTransactionResult()
    class GoOnlineRequested(val rawCardData: MasterCardRawCardData) : MasterCardTransactionResult()
    class Denied(val exception: Exception) : MasterCardTransactionResult()
}
