/*
 * Runs a contactless American Express card read through the Amex kernel SDK and turns a successful
 * read into an online-request outcome. doEMVTransaction configures and opens the kernel. For each
 * candidate AID it starts a kernel transaction, relays the kernel's command APDUs to the card and
 * feeds the replies back until the kernel stops asking to read. Each kernel result is logged with
 * cardholder tags masked. A CARD_READ_OK result goes to buildOnlineRequest, which pulls card
 * fields from the kernel's tag map through findTagValue; every other final outcome becomes an
 * exception.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.amex

import apdu.ApduCommunication
import com.americanexpress.mobilepayments.softposkernel.interfaces.ISecureComponent
import com.americanexpress.mobilepayments.softposkernel.model.KernelTransactionResponse
import com.americanexpress.mobilepayments.softposkernel.model.OutCome
import com.ixvaza.tapOnPhoneSdk.card.CardInfo
import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.card.EmvApplication
import com.ixvaza.tapOnPhoneSdk.card.RawEmvCard
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.amex.model.AmexTransaction
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParser
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NFCInvalidConfigurationException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcInvalidTerminalTagRequestedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.system.date.DateProvider
import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.ixvaza.tapOnPhoneSdk.utils.tlv.toTlvListString
import com.github.devnied.emvnfccard.exception.CommunicationException
import java.util.Arrays
import emv.EmvTag
import emv.EmvTags
import emv.Tlv2
import enums.TagDataFormat
import emv.TagDefinition

class AmexEmvParser(
    private val apduCommunication: ApduCommunication,
    private val transactionConfiguration: TransactionConfiguration,
    private val cardIdentification: CardIdentification,
    private val brandConfig: EmvBrandConfiguration.Amex,
    private val amexKernelSdk: AmexKernelSdk,
    private val secureComponent: ISecureComponent,
    private val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    private val dateProvider: DateProvider,
    private val logger: Logger,
) : EmvParser {

    /**
     * Prefixes every log line with the parser's name.
     */
    private val logCallback = { it: String -> logger.log("AmexEmvParser", it) }

    /**
     * Tags whose values loggableValue hides in logs.
     */
    private val cardholderDataTags: List<EmvTag> =
        listOf(EmvTags.PAN, EmvTags.SERVICE_CODE, EmvTags.CARDHOLDER_NAME)

    /**
     * A masked value shows two asterisks per byte, so an 8-byte PAN logs as 16 asterisks; values
     * of other tags are logged in full.
     */
    private fun loggableValue(tagId: ByteArray, value: ByteArray): String =
        if (cardholderDataTags.any { Arrays.equals(tagId, it.tagBytes) }) "*".repeat(value.size * 2)
        else value.bytesToStringNoSpace()

    override fun abortTransaction() {}

    @Throws(
        CommunicationException::class,
        NfcReaderMustRetryException::class,
        NfcTransactionOfflineDeclinedException::class,
        NfcTransactionTerminatedException::class,
        NFCInvalidConfigurationException::class,
        NfcInvalidTerminalTagRequestedException::class,
    )
    override fun doEMVTransaction(options: EmvParser.Options): IntermediateEmvTransactionOutcome {
        // The kernel must be configured with the brand configuration and secure component, then
        // opened, before initiateTransaction; this happens on every call.
        amexKernelSdk.run {
            configure(brandConfig.amexConfiguration, secureComponent)
            open()
        }
        // Holds the response from the last AID that finished reading. It stays null only when the
        // candidate list is empty on entry, and that case is thrown just after the loop.
        var originalResponse: KernelTransactionResponse? = null
        // Try the candidate AIDs until the kernel no longer asks for another card
        while (!cardIdentification.aids.isEmpty) {
            // Each pass consumes one candidate, so the loop ends once all AIDs have been tried.
            val aids = cardIdentification.aids.next()
            // The candidate's dedicated filename becomes the AID, alongside type, currency,
            // amounts and the current date; the unpredictable-number generator is handed to the
            // kernel.
            val transaction = AmexTransaction.Builder()
                .aid(aids.dedicatedFilenameString)
                .isRestarted(isRestarted = options.isRestarted)
                .transactionType(transactionConfiguration.type)
                .transactionDate(dateProvider.provide())
                .transactionCurrencyCode(transactionConfiguration.currencyCode)
                .unpredictableNumberGenerator(unpredictableBytesGenerator)
                .amountAuthorized(transactionConfiguration.amountAuthorized)
                .amountOther(transactionConfiguration.amountOther)
                .build()
            var response = amexKernelSdk.initiateTransaction(transaction)
            // OutCome has exactly the six values matched at the end of the method, so the only
            // result that gets past this check is CARD_READ. A null outcome ends the call, and at
            // this stage even CARD_READ_OK and TRY_ANOTHER_CARD end it with an exception.
            when (response.outCome
                ?: throw NfcTransactionTerminatedException("Response is null")) {
                OutCome.DECLINE -> throw NfcTransactionOfflineDeclinedException("OutCome.DECLINE")
                OutCome.OFFLINE_DECLINE -> throw NfcTransactionOfflineDeclinedException("OutCome.OFFLINE_DECLINE")
                OutCome.CARD_READ_OK -> throw NfcTransactionTerminatedException("OutCome.CARD_READ_OK")
                OutCome.RETRY -> throw NfcReaderMustRetryException(0L)
                OutCome.TRY_ANOTHER_CARD -> throw NfcTransactionTerminatedException("OutCome.TRY_ANOTHER_CARD")
                else -> {}
            }
            // Relay the kernel's APDUs to the card while it keeps reading
            do {
                // Each CARD_READ response carries the next command in apduBuffer, and the card's
                // raw reply goes back through processTransaction. Communication failures from
                // transceiveRawCommand propagate out of doEMVTransaction.
                if (response.outCome == OutCome.CARD_READ) {
                    response =
                        amexKernelSdk.processTransaction(
                            apduCommunication.transceiveRawCommand(response.apduBuffer)
                        )
                }
            } while (response.outCome == OutCome.CARD_READ)
            // Stored outside the loop so the final outcome mapping sees the response of the last
            // AID tried.
            originalResponse = response
            // Every tag the kernel returned is logged as id and value, with PAN, service code and
            // cardholder name masked.
            response.transactionData.forEach {
                logCallback(
                    "EmvCertTransactionData: ${
                        it.key.idBytes.bytesToStringNoSpace()
                    } -> [${loggableValue(it.key.idBytes, it.value)}]"
                )
            }
            // Only TRY_ANOTHER_CARD after a completed read moves on to the next AID. If no AID
            // remains, the loop exits and that outcome is thrown below.
            if (response.outCome != OutCome.TRY_ANOTHER_CARD) break
        }

        if (originalResponse == null) {
            throw NfcTransactionTerminatedException("AID Candidate list is empty")
        }
        // Only CARD_READ_OK yields a result; both decline outcomes carry the kernel's
        // detailMessage.
        return when (originalResponse.outCome
            ?: throw NfcTransactionTerminatedException("Response is null")) {

            OutCome.CARD_READ_OK -> buildOnlineRequest(originalResponse)
            OutCome.DECLINE -> throw NfcTransactionOfflineDeclinedException("DECLINE : ${originalResponse.detailMessage}")
            OutCome.OFFLINE_DECLINE -> throw NfcTransactionOfflineDeclinedException("OFFLINE_DECLINE : ${originalResponse.detailMessage}")
            OutCome.RETRY -> throw NfcReaderMustRetryException(0L)
            OutCome.TRY_ANOTHER_CARD -> throw NfcTransactionTerminatedException("OutCome.TRY_ANOTHER_CARD")
            OutCome.CARD_READ -> throw NfcTransactionTerminatedException("CARD_READ : Not Terminated")
        }
    }

    /**
     * PAN and AID are required, and the transaction ends when either is absent; cardholder name,
     * service code, label and preferred name may be null.
     */
    fun buildOnlineRequest(
        readCardResponse: KernelTransactionResponse
    ): IntermediateEmvTransactionOutcome {
        val cardholderName =
            readCardResponse.findTagValue(EmvTags.CARDHOLDER_NAME, isEncoded = true)
        // The PAN is read as an unspaced digit string and cut at the first 'F' to drop padding, so
        // 371234567890123F becomes 371234567890123. A PAN without F is kept whole.
        val cardNumber =
            readCardResponse.findTagValue(EmvTags.PAN, isEncoded = false)
                ?.split('F')
                ?.get(0)
        // Read from the SERVICE_CODE tag as an unspaced string and stored as serviceCode.
        val track2Equivalent =
            readCardResponse.findTagValue(EmvTags.SERVICE_CODE, isEncoded = false)
        val aid = readCardResponse.findTagValue(EmvTags.AID_TERMINAL, isEncoded = false)
        val appLabel =
            readCardResponse.findTagValue(EmvTags.APPLICATION_LABEL, isEncoded = true)
        val appPreferredName = readCardResponse
            .findTagValue(EmvTags.APPLICATION_PREFERRED_NAME, isEncoded = true)

        if (cardNumber == null) {
            throw NfcTransactionTerminatedException("Card Number is null")
        }
        if (aid == null) {
            throw NfcTransactionTerminatedException("AID is null")
        }

        val cardInfo =
            CardInfo(
                cardHolderName = cardholderName,
                cardNumber = cardNumber,
                serviceCode = track2Equivalent,
            )

        // Online PIN is refused before the CVM is chosen, so a PIN card never reaches signature or
        // no-CVM handling.
        if (readCardResponse.isOnlinePin) throw NfcTransactionOfflineDeclinedException("cvm PIN not supported")

        // A signature line requested by the kernel maps to OBTAIN_SIGNATURE; anything else is
        // NO_CVM.
        val cardVerificationMethod =
            if (readCardResponse.isSignatureLine) CardVerificationMethod.OBTAIN_SIGNATURE
            else CardVerificationMethod.NO_CVM

        // Every tag in the kernel's data is carried over, not only the ones read above.
        val tlvList: ArrayList<Tlv2> = arrayListOf()
        val tlvListData = readCardResponse.transactionData
        tlvListData.forEach {
            val tag = it.key
            val value = it.value

            // Tags unknown to EmvTags are kept as binary data under the kernel's name
            val emvTag =
                EmvTags.fromBytes(tag.idBytes)
                    ?.let { knownTag -> Tlv2(emvTag = knownTag, value = value) }
                    ?: run {
                        val tlvTag =
                            TagDefinition(
                                id = tag.idBytes,
                                format = TagDataFormat.BINARY,
                                name = tag.name,
                                description = "",
                            )
                        Tlv2(emvTag = tlvTag, value = value)
                    }
            tlvList.add(emvTag)
        }
        // The list is turned into its string form for RawEmvCard.
        val tlv2List = tlvList.toTlvListString()

        val emvApp = EmvApplication(aid, appLabel, appPreferredName)
        val emvCard =
            RawEmvCard(
                cardInfo,
                tlv2List,
                cardVerificationMethod,
                emvApp,
                Brand.AmericanExpress,
            )

        return IntermediateEmvTransactionOutcome.OnlineRequest(emvCard)
    }

    /**
     * Keys are matched by byte content with Arrays.equals, because == on a ByteArray compares
     * identity. isEncoded true decodes the bytes as UTF-8 text, and false renders them as an
     * unspaced string.
     */
    fun KernelTransactionResponse.findTagValue(iTag: EmvTag, isEncoded: Boolean): String? {
        val key = transactionData.keys.firstOrNull {
            Arrays.equals(it.idBytes, iTag.tagBytes)
        }
        return transactionData[key]?.let {
            return if (isEncoded) it.decodeToString()
            else it.bytesToStringNoSpace()
        }
    }

    companion object {
        const val INVALID_CONFIGURATION_EXCEPTION = "Configuration file is invalid"
    }
}
