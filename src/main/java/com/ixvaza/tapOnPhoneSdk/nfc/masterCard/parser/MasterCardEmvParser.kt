/*
 * Runs a Mastercard contactless transaction through an external transaction interface and turns
 * its single result into the EMV outcome the reader expects. doEMVTransaction blocks on
 * performTransaction. That call links the communication provider to this APDU channel, subscribes
 * to the first transaction result, and then starts the transaction using the last response APDU
 * from card identification. The subscription resumes the suspended coroutine. Approved and
 * go-online results become a RawEmvCard, while denials are rethrown. The disposables set is shared
 * between the two calls and is emptied after every result.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.parser

import apdu.ApduCommunication
import com.ixvaza.tapOnPhoneSdk.card.EmvApplication
import com.ixvaza.tapOnPhoneSdk.card.RawEmvCard
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.getAdditionalTerminalCapabilitiesAsTlv
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParser
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NFCInvalidConfigurationException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.MasterCardConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.model.MasterCardPaymentData
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.model.MasterCardRawCardData
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.txObserver.MasterCardTransactionResult
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.ixvaza.tapOnPhoneSdk.utils.tlv.berTlvListToString
import com.ixvaza.tapOnPhoneSdk.utils.tlv.toTlvString
import com.sylatix.terminalsdk.exception.ConfigurationException
import com.sylatix.terminalsdk.exception.LibraryCheckedException
import com.sylatix.terminalsdk.exception.ReaderBusyException
import emv.EmvTags
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MasterCardEmvParser(
    private val apduCommunication: ApduCommunication,
    private val mEmvBrandConfiguration: EmvBrandConfiguration.MasterCard,
    private val mTransactionConfiguration: TransactionConfiguration,
    private val mCardIdentification: CardIdentification,
    private val mMasterCardConfiguration: MasterCardConfiguration.Supported,
    private val mLogger: Logger = LoggerStub()
) : EmvParser {

    companion object {
        const val TAG = "MASTERCARD-EmvParser"
    }

    init {
        mLogger.log(TAG, "Instantiated MasterCardEmvParser")
    }

    /**
     * Holds the result subscriptions made by performTransaction. doEMVTransaction disposes and
     * clears them once a result arrives, so a later run starts with no leftover observers.
     */
    private val disposables: MutableSet<Disposable> = mutableSetOf()

    /**
     * Builds the RawEmvCard from card data. Tags are compared by their no-space string form, so a
     * tag only counts as present when its bytes render to exactly the same string as the
     * additional terminal capabilities tag.
     */
    private fun parseRawEmvCard(data: MasterCardRawCardData): RawEmvCard {
        val tags = data.tlvData
        val tagsNoSpace = EmvTags.ADDITIONAL_TERMINAL_CAPABILITIES.tagBytes.bytesToStringNoSpace()
        val hasAdditionalTerminalCapabilities =
            tags.any { it.tag.bytesToStringNoSpace() == tagsNoSpace }

        var tlv = tags.berTlvListToString()

        // Append the configured additional terminal capabilities when the card data lacks them
        if (!hasAdditionalTerminalCapabilities) {
            val additionalCapabilities = mEmvBrandConfiguration.getAdditionalTerminalCapabilitiesAsTlv()
            tlv += additionalCapabilities.toTlvString()
        }

        val cardInfo = data.cardInfo
        val cvm = data.requiredCVM
        val application = EmvApplication(data.aid, data.label, data.preferredName)

        return RawEmvCard(
            cardInfo,
            tlv,
            cvm,
            application,
            Brand.MasterCard
        )
    }

    @Throws(NFCInvalidConfigurationException::class)
    suspend fun performTransaction(): MasterCardTransactionResult {
        // The coroutine stays suspended until ResumeConsumer or one of the catch branches calls
        // resume. If the observer never emits and nothing throws, this call never returns.
        return suspendCoroutine { continuation ->
            try {
                val paymentData = MasterCardPaymentData(mTransactionConfiguration, mLogger)

                // Links the communication provider to this parser's APDU channel before the
                // transaction is started.
                mMasterCardConfiguration.communicationProvider.connectedWith(apduCommunication)

                // Subscribing before proceedWithMastercardTransaction means any result emitted
                // while that call runs reaches the consumer. take(1) limits delivery to one
                // result, because a Continuation may be resumed only once.
                disposables.add(
                    mMasterCardConfiguration.transactionObserver
                        .transactionResult
                        .take(1)
                        .subscribe(ResumeConsumer(continuation))
                )

                // The card's last response APDU from identification is passed as a byte array
                // alongside the payment data built from the transaction configuration.
                mMasterCardConfiguration.txInterface.proceedWithMastercardTransaction(
                    paymentData,
                    mCardIdentification.lastResponseApdu.toByteArray()
                )
            } catch (exception: ConfigurationException) {
                // All three catch branches convert the library exception into a Denied result that
                // wraps NFCInvalidConfigurationException with the same message. doEMVTransaction
                // then throws it.
                mLogger.log(TAG, "initializeMposLibrary: ConfigurationException was encountered ${exception.message}")
                continuation.resume(MasterCardTransactionResult.Denied(NFCInvalidConfigurationException(exception.message)))
            } catch (exception: LibraryCheckedException) {
                mLogger.log(TAG, "initializeMposLibrary: LibraryCheckedException was encountered ${exception.message}")
                continuation.resume(MasterCardTransactionResult.Denied(NFCInvalidConfigurationException(exception.message)))
            } catch (exception: ReaderBusyException) {
                mLogger.log(TAG, "initializeMposLibrary: ReaderBusyException was encountered ${exception.message}")
                continuation.resume(MasterCardTransactionResult.Denied(NFCInvalidConfigurationException(exception.message)))
            }
        }
    }

    override fun abortTransaction() {
        // Delegates to the transaction interface. Any result that abort produces still arrives
        // through the observer subscription.
        mMasterCardConfiguration.txInterface.abortTransaction()
    }

    @Throws(
        NfcReaderMustRetryException::class,
        NfcTransactionOfflineDeclinedException::class,
        NFCInvalidConfigurationException::class,
        NfcTransactionTerminatedException::class,
        InterruptedException::class
    )
    override fun doEMVTransaction(options: EmvParser.Options): IntermediateEmvTransactionOutcome {
        // runBlocking holds the calling thread until performTransaction resumes, so this method is
        // synchronous for its callers.
        return runBlocking {
            mLogger.log(TAG, "doEmvTransaction")
            val result = performTransaction()
            // Disposing after the result ends the subscription this run added.
            disposables.forEach { it.dispose() }
            disposables.clear()
            // Maps each result type. For example, Approved with rawCardData becomes
            // Approved(RawEmvCard). GoOnlineRequested becomes OnlineRequest with the same card
            // conversion.
            when (result) {
                is MasterCardTransactionResult.Approved -> {
                    mLogger.log(TAG, "transaction approved")
                    IntermediateEmvTransactionOutcome.Approved(parseRawEmvCard(result.rawCardData))
                }
                is MasterCardTransactionResult.Denied -> {
                    mLogger.log(TAG, "transaction failed ${result.exception.message}")
                    // Rethrows the stored exception. For example, a ReaderBusyException caught in
                    // performTransaction surfaces here as NFCInvalidConfigurationException.
                    throw result.exception
                }
                is MasterCardTransactionResult.GoOnlineRequested -> {
                    mLogger.log(TAG, "go online requested")
                    IntermediateEmvTransactionOutcome.OnlineRequest(parseRawEmvCard(result.rawCardData))
                }
            }
        }
    }

    /**
     * Bridges the RxJava result stream to the suspended coroutine by resuming it with each value
     * it accepts.
     */
    internal class ResumeConsumer(val continuation: Continuation<MasterCardTransactionResult>) :
        Consumer<MasterCardTransactionResult> {

        override fun accept(t: MasterCardTransactionResult) {
            this.continuation.resume(t)
        }
    }
}
