/*
 * Turns the contactless kernel's final outcome into one MasterCardTransactionResult, which is
 * pushed to callers through the transactionResult stream. Each outcome is first logged, then
 * routed by its status. Approved and online-request outcomes are read for the card number, service
 * code, CVM, AID and labels from the data record and additional information TLVs. Declined,
 * try-again, select-next and every other status become Denied, each with its own exception. Every
 * path emits exactly one result.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver

import com.ixvaza.tapOnPhoneSdk.card.CardInfo
import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NFCInvalidConfigurationException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.model.MasterCardRawCardData
import com.ixvaza.tapOnPhoneSdk.utils.tlv.Track2Data
import com.ixvaza.tapOnPhoneSdk.utils.tlv.berTlvListToString
import com.ixvaza.tapOnPhoneSdk.utils.tlv.berTlvValueToString
import com.ixvaza.tapOnPhoneSdk.utils.tlv.findTag
import com.ixvaza.tapOnPhoneSdk.utils.tlv.toTLV
import com.sylatix.terminalsdk.iso8825.BerTlv
import com.sylatix.terminalsdk.listeners.TransactionOutcomeObserver
import com.sylatix.terminalsdk.objects.ContentType
import com.sylatix.terminalsdk.objects.OutcomeParameterSet
import com.sylatix.terminalsdk.objects.ReaderOutcome
import com.sylatix.terminalsdk.utility.ByteUtility
import com.sylatix.terminalsdk.utility.TLVUtility
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import emv.EmvTags

class MasterCardTransactionObserver(private val mLogger: Logger = LoggerStub()) :
    TransactionOutcomeObserver {

    /**
     * A PublishSubject does not replay. Subscribers must attach to transactionResult before the
     * outcome arrives, or they miss the result.
     */
    private val transactionResultSubject =
        PublishSubject.create<MasterCardTransactionResult>()
    val transactionResult: Observable<MasterCardTransactionResult> = transactionResultSubject

    override fun transactionOutcome(readerOutcome: ReaderOutcome) {
        val outcomeParameterSet = readerOutcome.outcomeParameterSet
        val status = outcomeParameterSet.status
        // Parsing the outcome as TLV can throw on malformed bytes. The catch falls back to a raw
        // hex dump, so a logging failure never stops the result from being emitted.
        try {
            mLogger.log(TAG, "FINAL OUTCOME RECEIVED TLV:\n ${TLVUtility.parseTlv(readerOutcome.toByteArray(), ContentType.TLV, "-")}")
        } catch (e: Exception) {
            mLogger.log(
                TAG,
                "FINAL OUTCOME RECEIVED RAW TLV:\n ${ByteUtility.byteArrayToHexString(readerOutcome.toByteArray())}"
            )
        }
        // ONLINE_REQUEST shares the approved path with APPROVED. The two are told apart only when
        // the final result is built.
        when (status) {
            OutcomeParameterSet.Status.APPROVED,
            OutcomeParameterSet.Status.ONLINE_REQUEST ->
                handleApprovedTransaction(readerOutcome, status)

            OutcomeParameterSet.Status.DECLINED ->
                notifyTransactionDeclined(readerOutcome, status)

            OutcomeParameterSet.Status.TRY_AGAIN ->
                notifyTransactionTryAgain(status)

            OutcomeParameterSet.Status.SELECT_NEXT ->
                notifySelectNextUnsupported()

            else ->
                handleUnknownStatus(readerOutcome, status)

        }

    }

    /**
     * Any status not matched above ends here as a terminated transaction. The kernel's error
     * indication is logged but not passed to subscribers.
     */
    private fun handleUnknownStatus(readerOutcome: ReaderOutcome, status: OutcomeParameterSet.Status) {
        mLogger.log(TAG, "not approved + $status")
        mLogger.log(
            TAG,
            "Error indication: ${readerOutcome.discretionaryData.errorIndication}"
        )
        transactionResultSubject.onNext(
            MasterCardTransactionResult.Denied(
                NfcTransactionTerminatedException(status.message)
            )
        )
    }

    private fun handleApprovedTransaction(
        readerOutcome: ReaderOutcome,
        status: OutcomeParameterSet.Status
    ) {
        mLogger.log(TAG, "Outcome approved/onlineRequest")
        // Both lists are merged so that each tag lookup searches both sources. The whole merged
        // list is also handed to MasterCardRawCardData.
        val tlvs = ArrayList<BerTlv>()
        tlvs.addAll(readerOutcome.dataRecordContents)
        tlvs.addAll(readerOutcome.additionalInformation)
        // Track 2 equivalent data first, then track 2 data
        val track2Tlv = tlvs.findTag(EmvTags.TRACK_2_EQV_DATA)?.toTLV(EmvTags.TRACK_2_EQV_DATA)
            ?: tlvs.findTag(EmvTags.TRACK2_DATA)?.toTLV(EmvTags.TRACK2_DATA)
        // data stays null when neither track tag is present or when fromTrackTlv yields null.
        // Either way, the PAN fallback below is tried.
        var data = track2Tlv?.let { Track2Data.fromTrackTlv(it) }
        if (data == null) {
            // Without track 2 data, fall back to the PAN alone
            val pan = tlvs.findTag(EmvTags.PAN)?.value?.toString()
            // With no track 2 and no PAN the card cannot be identified. The result is an offline
            // decline, even for an ONLINE_REQUEST outcome.
            if (pan == null) {
                transactionResultSubject.onNext(
                    MasterCardTransactionResult.Denied(
                        NfcTransactionOfflineDeclinedException(status.message)
                    )
                )
                return
            }
            // PAN-only data carries no service code, so CardInfo receives a null service code.
            data = Track2Data(pan, null)
        }
        val cardInfo = CardInfo(null, data.cardNumber, data.serviceCode)
        // This is an exhaustive when expression over the kernel's CVM enum, mapped one to one. A
        // new kernel constant would fail to compile until it is mapped here.
        val cvm = when (readerOutcome.outcomeParameterSet.cvm) {
            OutcomeParameterSet.CVM.NO_CVM -> CardVerificationMethod.NO_CVM
            OutcomeParameterSet.CVM.OBTAIN_SIGNATURE -> CardVerificationMethod.OBTAIN_SIGNATURE
            OutcomeParameterSet.CVM.ONLINE_PIN -> CardVerificationMethod.ONLINE_PIN
            OutcomeParameterSet.CVM.CONFIRMATION_CODE_VERIFIED -> CardVerificationMethod.CONFIRMATION_CODE_VERIFIED
            OutcomeParameterSet.CVM.NA -> CardVerificationMethod.NA
        }
        // Card AID, falling back to the dedicated file name
        val aid = tlvs.findTag(EmvTags.AID_CARD)?.berTlvValueToString()
            ?: tlvs.findTag(EmvTags.DEDICATED_FILE_NAME)?.value?.toString()
        val applicationLabel = tlvs.findTag(EmvTags.APPLICATION_LABEL)?.berTlvValueToString()
        val preferredName = tlvs.findTag(EmvTags.APPLICATION_PREFERRED_NAME)?.berTlvValueToString()
        // A missing AID is reported as a configuration error, not as a card decline. It is checked
        // only after the card number and CVM have been resolved.
        if (aid == null) {
            transactionResultSubject.onNext(
                MasterCardTransactionResult.Denied(
                    NFCInvalidConfigurationException("AID and Dedicated File Name are not present"),
                )
            )
            return
        }
        val cardData = MasterCardRawCardData(
            cardInfo,
            tlvs,
            cvm,
            aid,
            applicationLabel,
            preferredName
        )
        // Only APPROVED and ONLINE_REQUEST reach this point. For example, ONLINE_REQUEST falls to
        // else and yields GoOnlineRequested with the same card data.
        val result = when (status) {
            OutcomeParameterSet.Status.APPROVED ->
                MasterCardTransactionResult.Approved(cardData)

            else ->
                MasterCardTransactionResult.GoOnlineRequested(cardData)
        }
        transactionResultSubject.onNext(result)
    }


    private fun notifyTransactionDeclined(readerOutcome: ReaderOutcome, status: OutcomeParameterSet.Status) {
        mLogger.log(TAG, "declined + $status")
        // The discretionary additional information is only logged. Subscribers receive just the
        // status message inside the exception.
        readerOutcome.discretionaryData.additionalInformation.let {
            mLogger.log(TAG, "additional info: ${it.berTlvListToString()}")
        }
        transactionResultSubject.onNext(
            MasterCardTransactionResult.Denied(
                NfcTransactionOfflineDeclinedException(status.message)
            )
        )
    }

    private fun notifyTransactionTryAgain(status: OutcomeParameterSet.Status) {
        mLogger.log(TAG, "try again + $status")
        // The retry exception is built with the fixed value 1100 regardless of the outcome's
        // contents.
        transactionResultSubject.onNext(
            MasterCardTransactionResult.Denied(NfcReaderMustRetryException(1100L))
        )
    }

    /**
     * SELECT_NEXT is not acted on: no other application is selected. The outcome is reported as an
     * offline decline.
     */
    private fun notifySelectNextUnsupported() {
        mLogger.log(TAG, "SELECT NEXT MCL-6")
        transactionResultSubject.onNext(
            MasterCardTransactionResult.Denied(
                NfcTransactionOfflineDeclinedException("SELECT NEXT(MCL-6) not supported")
            )
        )
    }

    companion object {
        /**
         * Used as the tag on every log line written by this observer.
         */
        const val TAG = "MASTERCARD-TxObserver"
    }
}
