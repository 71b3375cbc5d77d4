/*
 * Feeds ReaderOutcome objects, built from a status, a CVM and a hex data record, into
 * MasterCardTransactionObserver and collects what it publishes. Online requests become
 * GoOnlineRequested with card data read from the record. Declines, try-again outcomes and
 * approvals without a card number become Denied with the matching exception.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard

import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver.MasterCardTransactionObserver
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver.MasterCardTransactionResult
import com.sylatix.terminalsdk.objects.ContentType
import com.sylatix.terminalsdk.objects.OutcomeParameterSet
import com.sylatix.terminalsdk.objects.ReaderOutcome
import com.sylatix.terminalsdk.utility.TLVUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tlv.BytesUtils

/** How the MasterCard kernel's final outcome becomes the terminal's card result. */
class MasterCardOutcomeTest {

    /**
     * The record is parsed as TLV, so an empty string gives an empty record.
     */
    private fun outcome(status: OutcomeParameterSet.Status, cvm: OutcomeParameterSet.CVM, dataRecordHex: String) =
        ReaderOutcome().apply {
            outcomeParameterSet.status = status
            outcomeParameterSet.cvm = cvm
            dataRecordContents.addAll(TLVUtility.parseTlv(BytesUtils.fromString(dataRecordHex), ContentType.TLV, "-"))
        }

    private fun resultOf(readerOutcome: ReaderOutcome): MasterCardTransactionResult {
        val observer = MasterCardTransactionObserver()
        val results = mutableListOf<MasterCardTransactionResult>()
        // Subscribes before the outcome is passed in so the result it publishes is caught.
        observer.transactionResult.subscribe { results += it }
        observer.transactionOutcome(readerOutcome)
        // single() also asserts that each outcome publishes exactly one result.
        return results.single()
    }

    @Test
    fun anOnlineRequestCarriesTheCardFromItsTrack2AndTheCvm() {
        // 57 track 2, 4F AID, 50 label.
        val record = "5713" + "5413330089020011D25122010000000000000F" + "4F07A0000000041010" + "500A4D415354455243415244"

        val result = resultOf(outcome(OutcomeParameterSet.Status.ONLINE_REQUEST, OutcomeParameterSet.CVM.OBTAIN_SIGNATURE, record))

        val card = (result as MasterCardTransactionResult.GoOnlineRequested).rawCardData
        // The card number is the part of track 2 before the separator.
        assertEquals("5413330089020011", card.cardInfo.cardNumber)
        // The service code is the three digits that follow the expiry date after the separator.
        assertEquals("201", card.cardInfo.serviceCode)
        assertEquals(CardVerificationMethod.OBTAIN_SIGNATURE, card.requiredCVM)
        assertEquals("MASTERCARD", card.label)
        // There is one entry for each of the three TLVs in the record.
        assertEquals(3, card.tlvData.size)
    }

    @Test
    fun declinesAndRetriesBecomeTheirErrors() {
        val declined = resultOf(outcome(OutcomeParameterSet.Status.DECLINED, OutcomeParameterSet.CVM.NA, ""))
        assertTrue((declined as MasterCardTransactionResult.Denied).exception is NfcTransactionOfflineDeclinedException)

        val tryAgain = resultOf(outcome(OutcomeParameterSet.Status.TRY_AGAIN, OutcomeParameterSet.CVM.NA, ""))
        val retry = (tryAgain as MasterCardTransactionResult.Denied).exception as NfcReaderMustRetryException
        // A try-again outcome asks the reader to retry after 1100 ms.
        assertEquals(1100L, retry.delayInMs)
    }

    @Test
    fun anApprovalWithoutCardNumberIsDeclined() {
        // The record carries only an AID and no track 2, so there is no card number and the
        // approval becomes a decline.
        val result = resultOf(outcome(OutcomeParameterSet.Status.APPROVED, OutcomeParameterSet.CVM.NO_CVM, "4F07A0000000041010"))
        assertTrue((result as MasterCardTransactionResult.Denied).exception is NfcTransactionOfflineDeclinedException)
    }
}
