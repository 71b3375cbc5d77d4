/*
 * Assembles gateway request objects (sale payload, context, payment method, card info and
 * encrypted sensitive data items) from a card read, reader info and the stored transaction data.
 * It also maps gateway process errors into transaction processor errors that carry a reader
 * response. The handler holds one mutable GatewayTransactionData set through setTransactionData,
 * and every builder that reads it needs that call first. getGateWaySales is the main path: it
 * builds billing info and then calls getContext, getMerchant and getPaymentMethod, which pull in
 * the device, entry mode, card info and sensitive data items.
 */
package com.ixvaza.payments.transaction.core.processor.gateway

import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.others.dates.toStringZZFormat
import com.ixvaza.payments.transaction.model.CardBrand
import com.ixvaza.payments.transaction.model.CardType
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.model.gateway.GwAmount
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.ixvaza.payments.transaction.model.gateway.GwCardHolderAuthenticationMethod
import com.ixvaza.payments.transaction.model.gateway.GwCardInfo
import com.ixvaza.payments.transaction.model.gateway.GwContext
import com.ixvaza.payments.transaction.model.gateway.GwDevice
import com.ixvaza.payments.transaction.model.gateway.GwEndUserInterface
import com.ixvaza.payments.transaction.model.gateway.GwEntryMode
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.ixvaza.payments.transaction.model.gateway.GwPaymentMethod
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.ixvaza.payments.transaction.model.gateway.GwReaderType
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataItem
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.ixvaza.payments.transaction.model.gateway.GwTerminalCapabilities
import com.ixvaza.payments.transaction.model.gateway.ProcessError
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.reader.model.card.TransactionCard

import java.util.TimeZone

import org.joda.time.DateTime

class GatewayTransactionDataHandler {

    /**
     * Reading this before setTransactionData throws UninitializedPropertyAccessException. A later
     * setTransactionData replaces it for all builds that follow.
     */
    private lateinit var transactionData: GatewayTransactionData

    /**
     * Wraps server TLV text in a ReaderResponse that is never approved; a null tlvs becomes an
     * empty string. The tlv8A value here is fixed and differs from the one built for
     * UnableToGoOnline in getTransactionProcessorError.
     */
    private fun createReaderResponse(tlvs: String?): ReaderResponse {
        val response = ServerTlvResponse(
            tlvFromServer = tlvs ?: "",
            tlv8A = "8A023035"
        )
        return ReaderResponse(serverTlvResponse = response, isApproved = false)
    }

    /**
     * Sensitive data items are built here, so an encryption-scheme failure from
     * toSensitiveDataScheme surfaces while getPaymentMethod runs. The card type mapping covers
     * CREDIT and DEBIT with no else branch.
     */
    private fun createCardInfo(
        transactionCard: TransactionCard,
        cardBrand: CardBrand,
        cardType: CardType,
        cardCvv: String?,
    ): GwCardInfo = GwCardInfo(
        brand = cardBrand.brand,
        cardType = when (cardType) {
            CardType.CREDIT -> GwCardInfo.Type.Credit
            CardType.DEBIT -> GwCardInfo.Type.Debit
        },
        cvv = cardCvv,
        expirationDate = transactionCard.expireDate,
        plainTlvData = transactionCard.plainTlvData,
        sensitiveData = createSensitiveDataItems(transactionCard),
    )

    /**
     * NFC and chip reads share the Chip source, and only the contactless flag tells them apart:
     * Nfc gives Chip with contactless true, while Swipe gives MagneticStripe with false. The
     * fallback flag comes from the transaction data, not from the card.
     */
    private fun createEntryMode(transactionCard: TransactionCard): GwEntryMode {
        return GwEntryMode(
            cardDataSource = when (transactionCard.mode) {
                CardReadMode.Nfc -> GwEntryMode.Source.Chip
                CardReadMode.Chip -> GwEntryMode.Source.Chip
                CardReadMode.Swipe -> GwEntryMode.Source.MagneticStripe
            },
            contactless = transactionCard.mode == CardReadMode.Nfc,
            fallback = transactionData.fallbackEnabled,
        )
    }

    /**
     * Only sale data carries a payment plan; refund and cancel data yield null.
     */
    private fun getPaymentPlan2(): GwPaymentPlan? {
        var plan: GwPaymentPlan? = null
        when (transactionData) {
            is GatewayTransactionData.Sale -> {
                // The explicit cast is needed because Kotlin cannot smart-cast a mutable var
                // property after an is check.
                val saleTransaction = transactionData as GatewayTransactionData.Sale
                plan = saleTransaction.paymentPlan
            }
            else -> {}
        }
        return plan
    }

    /**
     * Any reader model not listed throws InvalidProcessorDataExceptions, which propagates through
     * createDevice into getContext and getGateWaySales.
     */
    private fun toReaderType(readerModel: ReaderModel): GwReaderType = when (readerModel) {
        ReaderModel.GardazoQposBt -> GwReaderType.QposBt
        ReaderModel.GardazoQposMini -> GwReaderType.QposMini
        ReaderModel.GardazoQposCute -> GwReaderType.QposCute
        ReaderModel.GardazoMagicPos -> GwReaderType.MagicPos
        ReaderModel.UrovoSmartPos -> GwReaderType.UrovoSmartPos
        ReaderModel.Phone -> GwReaderType.Phone
        else -> throw InvalidProcessorDataExceptions("Unsupported reader model: $readerModel")
    }

    /**
     * Chooses the gateway scheme from the encryption type. DUKPT sends the KSN with the data,
     * DYNAMIC_KEY sends the key id and encrypted key with the data, and FIXED_KEY sends the data
     * alone. A required field that is null throws NullPointerException through !!, and any other
     * type throws IllegalStateException from error().
     */
    private fun toSensitiveDataScheme(encryptedData: EncryptedData): GwSensitiveDataScheme {

        return when (encryptedData.type) {
            EncryptedData.Type.DUKPT -> GwSensitiveDataScheme.DUKPT(
                ksn = encryptedData.getKsn(),
                encryptedData = encryptedData.encryptedData!!
            )

            EncryptedData.Type.DYNAMIC_KEY -> GwSensitiveDataScheme.RSA_AES(
                keyId = encryptedData.encryptedKey!!.usedKeyId.id,
                encryptedValue = encryptedData.encryptedKey!!.encryptedKey,
                encryptedData = encryptedData.encryptedData!!,
            )

            EncryptedData.Type.FIXED_KEY -> GwSensitiveDataScheme.TDES(
                encryptedData = encryptedData.encryptedData!!,
            )

            else -> error("Invalid encrypted data type")
        }
    }

    /**
     * Builds a full device only to take its model, so an unsupported reader model throws here as
     * well.
     */
    private fun createTerminalCapabilities(readerInfo: ReaderInfo): GwTerminalCapabilities {
        return GwTerminalCapabilities(
            readerType = createDevice(readerInfo).model
        )
    }

    private fun createDevice(readerInfo: ReaderInfo): GwDevice {

        // A missing battery reading defaults to 1.0.
        return GwDevice(
            batteryCharge = readerInfo.batteryInfo?.percentage ?: 1.0,
            model = toReaderType(readerInfo.model),
            serial = readerInfo.serial,
        )
    }

    private fun createSensitiveDataItems(
        transactionCard: TransactionCard,
    ): List<GwSensitiveDataItem> {
        // The card data item is always first. A PIN block item is appended only when pinData is
        // non-null, so the list holds one or two items and is returned as a read-only copy.
        val items = mutableListOf(
            GwSensitiveDataItem(
                label = GwSensitiveDataItem.Type.CARD_DATA,
                scheme = toSensitiveDataScheme(
                    encryptedData = transactionCard.trackData
                ),
            ),
        )

        transactionCard.pinData?.let {
            items.add(
                GwSensitiveDataItem(
                    label = GwSensitiveDataItem.Type.PINBLOCK,
                    scheme = toSensitiveDataScheme(
                        encryptedData = it
                    ),
                )
            )
        }

        return items.toList()
    }

    /**
     * Requires setTransactionData to have been called.
     */
    fun getApplicationKey() = transactionData.applicationKey

    /**
     * Decides the cardholder authentication method from the card kind, its CVM result and whether
     * PIN data is present. It also picks the end-user interface from the reader model and the
     * authentication entity from the read mode.
     */
    fun getContext(
        readerInfo: ReaderInfo,
        transactionCard: TransactionCard,
    ): GwContext {
        return GwContext(
            cardHolderAuthenticationMethod = when (transactionCard) {
                is TransactionCard.Emv -> when (transactionCard.cvmResult) {
                    // For an EMV card with a PIN CVM, encrypted PIN data gives Pin; for example, a
                    // chip card with CVM PIN and null pinData gives OfflinePin. A
                    // confirmation-code CVM also gives OfflinePin, and any other CVM gives
                    // ManualSignature. For a magnetic card, pinData alone chooses between Pin and
                    // ManualSignature.
                    CvmResult.PIN -> when (transactionCard.pinData) {
                        null -> GwCardHolderAuthenticationMethod.OfflinePin
                        else -> GwCardHolderAuthenticationMethod.Pin
                    }

                    CvmResult.CONFIRMATION_CODE_VERIFIED ->
                        GwCardHolderAuthenticationMethod.OfflinePin

                    else -> GwCardHolderAuthenticationMethod.ManualSignature
                }

                is TransactionCard.Magnetic -> when (transactionCard.pinData) {
                    null -> GwCardHolderAuthenticationMethod.ManualSignature
                    else -> GwCardHolderAuthenticationMethod.Pin
                }
            },
            endUserInterface = when (readerInfo.model) {
                // Only the Urovo smart POS is reported as SmartPos; every other model is sent as
                // MPos.
                ReaderModel.UrovoSmartPos -> GwEndUserInterface.SmartPos
                else -> GwEndUserInterface.MPos
            },
            establishment = transactionData.establishment,
            device = createDevice(readerInfo),
            terminalCapabilities = createTerminalCapabilities(readerInfo),
            cardHolderAuthenticationEntity = when (transactionCard.mode!!) {
                // Chip and NFC reads are authenticated by EMV and swipes by the merchant. The mode
                // must be non-null here, or the !! throws.
                CardReadMode.Chip, CardReadMode.Nfc -> GwContext.CardHolderAuthenticationEntity.Emv
                CardReadMode.Swipe -> GwContext.CardHolderAuthenticationEntity.ByMerchant
            }
        )
    }

    /**
     * Each call reads the clock anew, in Joda's default zone, so the sale date is taken when
     * getGateWaySales runs and not when the transaction data was set.
     */
    fun getDateTime(): DateTime = DateTime.now()

    fun getGateWaySales(
        timeZone: TimeZone,
        readerInfo: ReaderInfo,
        transactionCard: TransactionCard,
    ): GwSale {
        // The currency code is the alphabetic ISO code of the net amount. A tip becomes a
        // single-element list of GwAmount.Tip; with no tip, amounts is null rather than an empty
        // list.
        val total = transactionData.transactionTotal
        val billingInfo = GwBillingInfo(
            currencyCode = total.net.currency.isoCode.alphabetic,
            net = total.net.moneyAmount,
            taxes = total.taxes,
            ticketNumber = transactionData.ticketNumber,
            amounts = total.tip?.let {
                listOf(GwAmount.Tip(it.moneyAmount))
            }
        )
        // The timeZone argument only fills the timeZone text field; it is not applied to the date
        // from getDateTime.
        return GwSale(
            applicationKey = transactionData.applicationKey,
            billingInfo = billingInfo,
            context = getContext(readerInfo, transactionCard),
            date = getDateTime(),
            merchant = getMerchant(),
            paymentMethod = getPaymentMethod(transactionCard),
            refNumber = transactionData.refNumber,
            terminalId = transactionData.terminalId,
            timeZone = timeZone.toStringZZFormat(),
            externalData = transactionData.externalData,
        )

    }

    fun getMerchant(): GwMerchant = transactionData.merchant

    fun getPaymentMethod(
        transactionCard: TransactionCard
    ): GwPaymentMethod {
        // additionalCardData.cardBrand must be set, or the !! throws before any card info is
        // built.
        return GwPaymentMethod(
            cardInfo = createCardInfo(
                transactionCard = transactionCard,
                cardBrand = transactionData.additionalCardData.cardBrand!!,
                cardType = transactionData.additionalCardData.cardType,
                cardCvv = transactionData.additionalCardData.cvv
            ),
            entryMode = createEntryMode(transactionCard),
            paymentPlan = getPaymentPlan2(),
            accountType = transactionData.accountType
        )
    }

    /**
     * Maps each ProcessError subtype to the TransactionProcessorError of the same kind. Only
     * OnlineDenied forwards the server TLV, code and processor code. InvalidData, ServerError and
     * Unauthorized get an empty TLV through createReaderResponse(null). UnableToGoOnline builds
     * its own response with a different fixed tlv8A. No response produced here is approved.
     */
    fun getTransactionProcessorError(
        processError: ProcessError
    ): TransactionProcessorError {
        return when (processError) {
            is ProcessError.OnlineDenied -> TransactionProcessorError.OnlineDeclined(
                createReaderResponse(processError.tlvResponse),
                processError.message,
                processError.code,
                processError.processorCode
            )

            is ProcessError.InvalidData -> TransactionProcessorError.InvalidData(
                createReaderResponse(null),
                processError.message
            )

            is ProcessError.ServerError -> TransactionProcessorError.ServerError(
                createReaderResponse(null),
                processError.message
            )

            is ProcessError.Unauthorized -> TransactionProcessorError.Unauthorized(
                createReaderResponse(null),
                processError.message
            )

            is ProcessError.UnableToGoOnline -> TransactionProcessorError.UnableToGoOnline(
                ReaderResponse(
                    ServerTlvResponse(
                        tlvFromServer = "",
                        tlv8A = "8A025A33"
                    ),
                    false
                ),
                processError.message
            )
        }
    }

    /**
     * Replaces the data that every other public builder reads, so call it before getContext,
     * getGateWaySales, getMerchant, getPaymentMethod or getApplicationKey.
     */
    fun setTransactionData(input: GatewayTransactionData) {
        transactionData = input
    }

}
