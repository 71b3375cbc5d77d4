/*
 * Drives a Bluetooth card reader through QPOSService: it connects, identifies the reader model,
 * pushes EMV and contactless configuration, waits for swiped, inserted or tapped cards, turns the
 * reader's tag data into CardData and reports each outcome to the ReaderResultHandler. Most public
 * ReaderActions calls delegate to the current ConnectionState object, while the perform* methods
 * and the helpers below make the actual SDK calls. The SDK answers asynchronously through the
 * inner QposListener, whose callbacks parse data, often on a four-thread executor, and forward
 * results. Mutable fields such as readerModel, transactionData, the pending configuration lists
 * and the fallback and retry flags are shared by the caller, the listener and executor threads.
 * Order matters: readerModel and the pending lists exist only after the getQposId and getQposInfo
 * chain has answered, so configureReader and every configuration lookup need that chain to have
 * run first.
 */
package reader.qpos

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import wallet.state.WalletState.ActiveState
import app.payment.card.CardAidInfo
import app.payment.card.CardData
import app.payment.card.TrackData as EncryptedData
import app.payment.cvm.CardAidForCvmLimit
import app.payment.hex.HexConverter
import app.payment.tlv.TlvResponse
import tlv.TLV as Tlv
import tlv.TlvParser
import app.terminal.config.CardReadConfiguration
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.ReaderConfigurations
import bluetooth.ReaderActions
import bluetooth.ReaderActions.ReaderResultHandler
import com.gardazo.xpos.QPOSService
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.mpossdk.R
import com.ixvaza.reader.model.config.TLVUtils
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.ChipBinConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.reader.ReaderModel
import connection.ConnectionCallbacks
import connection.ConnectionState
import device.TerminalDevice
import model.MaterialMoneyHelper
import org.koin.java.KoinJavaComponent
import util.either.ErrorInfo
import util.either.ErrorType
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * Constructor inputs steer behaviour: isPayment picks the payment or non-payment
 * CardReadConfiguration, cardPaymentType picks which CVM-limit branch the tag builders take,
 * cardReaderSettings supplies the optional BIN regex for isPanAllowed, the currency symbol goes to
 * the reader as the amount icon, and uiThreadHandler is passed to the listener registration in
 * init.
 */
internal class MaterialQposReader(
    currency: MaterialCurrency,
    private val cardPaymentType: ActiveState,
    private val context: Context,
    uiThreadHandler: Handler?,
    internal val configurationGroup: ReaderConfigurations,
    private val isPayment: Boolean,
    private val cardReaderSettings: ChipBinConfig,
    internal val callback: ReaderResultHandler
) : ReaderActions, ConnectionCallbacks {

    /**
     * Set by requestReset and cleared at the end of every onErrorWhileConnected run. While it is
     * true, a DEVICE_RESET error is treated as the expected result of that reset and leads to
     * onReaderReset instead of a reversal.
     */
    var isResetting: Boolean = false
    /**
     * Counts busy, reset and try-again errors that arrive while a pos-info request is open. Errors
     * one and two re-request pos info; the third brings the count to 3, which resets it to 0 and
     * disconnects.
     */
    private var retryCount = 0
    /**
     * Lets only the first trade-mode switch error schedule a delayed startWaitingCard, so repeated
     * errors do not queue repeated retries; onReaderConnected and stopTransaction clear it.
     */
    private var tradeModeErrorHandled = false
    internal var connectedDevice: BluetoothDevice? = null
    /**
     * True from performGetPosInfo until onQposInfoResult arrives. onErrorWhileConnected uses it to
     * choose between retrying the pos-info request and sending a reversal followed by a new card
     * wait.
     */
    private var posInfoRequested = false
    /**
     * Set by tryFallback when the configuration allows a fallback. After that a swiped chip card
     * is not sent back to the chip, isCardInsertRequiredOrFallbackActiveForUser returns true, and
     * the flag is stored in the swipe CardData.
     */
    private var fallbackUsed = false
    /**
     * Message from the last onServerResponse; it is forwarded with reversals, terminated results
     * and declines.
     */
    private var serverMessage: String? = null
    /**
     * Null until onQposIdResult sets it, and null again after onRequestQposDisconnected.
     * getCardReadConfiguration and configureReader dereference it with !!, so card handling and
     * configuration need the identification chain to have completed first.
     */
    internal var readerModel: ReaderModel? = null
    /**
     * Reset to false by each onQposInfoResult and set to true only when the bootloader check there
     * passes; it gates the EMV CVM TLV list and the NFC CVM list built for configureReader.
     */
    internal var emvFlowEnabled = false
    /**
     * Configuration queues, both null until onQposInfoResult creates fresh empty lists.
     * configureReader fills them and pendingTagsFlow drains them: the tag list goes out as one
     * batch and the TLV list one entry per round, each round closed by onReturnUpdateEMVResult.
     */
    var pendingEmvTags: MutableList<String>? = null
    var pendingEmvTlvs: MutableList<String>? = null
    /**
     * The card in progress. Each handle method sets it, while resetQpos and every onDoTradeResult
     * clear it. onServerResponse, onReturnGetPinResult and the APPROVED result dereference it with
     * !!, so those callbacks need a card to have been read in the current trade.
     */
    internal var transactionData: CardData? = null
    private var posId: String? = null
    private var connectAttempts = 0
    /**
     * Last device info built in onQposInfoResult and handed to onDeviceInfo.
     */
    private var readerInfo: TerminalDevice? = null
    /**
     * At most one card-presence check is tracked: checkCardExists cancels the previous task before
     * starting a new one, and a reader disconnect cancels and drops it.
     */
    private var cardCheckTask: AsyncTask<Void, Void, Boolean>? = null

    private val logTag = "MaterialQposReader"
    internal val log: LogContext = KoinJavaComponent.inject<LogContextFactory>(LogContextFactory::class.java)
        .value
        .getLogContext(logTag, LogLevel.Debug, null)
    /**
     * All reader commands go through this service. The init block binds it to this instance's
     * context, currency symbol and QposListener, and release and close unbind the listener.
     */
    internal val qposService: QPOSService = QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH)
    /**
     * When false, handleMagneticSwipe does not send swiped chip cards back to the chip reader; the
     * swipe continues to the PIN check instead.
     */
    private var cardFlowEnabled: Boolean = true
    private var emvAutoSelect: Boolean = true
    /**
     * Background work such as delays, reconnects, card parsing and the handler calls after a card
     * check runs here, so listener callbacks return quickly. close shuts it down: tasks already
     * queued still run, but the executor rejects any later runInBackground call.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)
    /**
     * Read lazily for two decisions: whether mobile-wallet taps must go through the PIN check, and
     * whether ReaderModel.GardazoQposMini is among the available readers during identification.
     */
    private val appConfiguration: Lazy<AppConfiguration> =
        KoinJavaComponent.inject(AppConfiguration::class.java)

    /**
     * Registering QposListener here is what routes SDK callbacks into the inner class below.
     */
    init {
        qposService.setConext(context)
        qposService.setAmountIcon(currency.symbol)
        qposService.initListener(uiThreadHandler, QposListener())
    }

    /**
     * Current connection state object; calls such as disconnect, reset and onOnlineResponse
     * delegate to it. It is volatile because the caller, the listener and executor threads read
     * and replace it; writes in this class go through updateConnectionState.
     */
    @Volatile
    internal var connectionState: ConnectionState = ConnectionState.Disconnected(this, log)

    override val connectedReaderDevice: BluetoothDevice?
        get() = connectedDevice

    @Synchronized
    private fun setConnectedDevice(device: BluetoothDevice?) {
        connectedDevice = device
    }

    @Synchronized
    private fun getConnectionState(): ConnectionState {
        return connectionState
    }

    @Synchronized
    private fun updateConnectionState(state: ConnectionState) {
        // release and close install ConnectionState.Finished. Once the stored state reports status
        // Finished, later updates, for example from onDeviceDisconnected or retryConnection, are
        // dropped without a log line.
        if (this.connectionState.status != ConnectionState.Status.Finished) {
            this.connectionState = state
            log.start("Connection state: $state")
        }
    }

    /**
     * Builds tag-plus-value strings that configureReader queues for the single updateEmvAPP batch.
     * Example: a cvmLimit of 25.5 yields DF21000000002550, and a Locked payment type with a debit
     * limit then adds DF21000000000000. Country code and terminal capabilities are appended as
     * given behind 9F1A and 9F33.
     */
    private fun buildEmvCvmTags(emvConfiguration: EmvConfiguration): List<String> {
        val eaList: MutableList<String> = ArrayList()

        if (emvConfiguration.hasCvmLimit() && emvConfiguration.cvmLimit != null) {
            eaList.add(formatCvmLimit(emvConfiguration.cvmLimit!!, false))
        }

        val paymentType = cardPaymentType
        if (paymentType is ActiveState.Locked) {
            if (emvConfiguration.hasCvmLimitDebit()) {
                if (emvAutoSelect) {
                    emvConfiguration.cvmLimitDebit
                }
                eaList.add(formatCvmLimit(0.0, false))
            }
        } else if (paymentType is ActiveState.Unlocked) {
            if (emvConfiguration.hasCvmLimitCredit()) {
                if (emvAutoSelect) {
                    emvConfiguration.cvmLimitCredit
                }
                eaList.add(formatCvmLimit(0.0, false))
            } else if (cardPaymentType is ActiveState.Suspended && emvConfiguration.hasCvmLimitAny()) {
                emvConfiguration.cvmLimitAny
            }
        }

        if (emvConfiguration.hasCountryCode() && emvConfiguration.countryCode != null) {
            eaList.add("9F1A" + emvConfiguration.countryCode)
        }

        if (emvConfiguration.hasTerminalCapabilities() && emvConfiguration.terminalCapabilities != null) {
            eaList.add("9F33" + emvConfiguration.terminalCapabilities)
        }

        return eaList
    }

    /**
     * Collects per-AID TLV strings for pendingEmvTlvs, which pendingTagsFlow sends one per
     * updateEmvAPPByTlv call. The base CVM limit is used only when emvFlowEnabled was set by the
     * bootloader check.
     */
    private fun buildCvmLimitTags(emvConfiguration: EmvConfiguration): List<String> {
        val cvmLimitTags: MutableList<String> = ArrayList()

        if (emvFlowEnabled && emvConfiguration.hasCvmLimit() && emvConfiguration.cvmLimit != null) {
            cvmLimitTags.addAll(buildCvmTlvs(emvConfiguration.cvmLimit!!, false))
        }

        val paymentType = cardPaymentType
        if (paymentType is ActiveState.Locked) {
            if (emvConfiguration.hasCvmLimitDebit()) {
                emvConfiguration.cvmLimitDebit
            }
        } else if (paymentType is ActiveState.Unlocked && emvConfiguration.hasCvmLimitCredit()) {
            emvConfiguration.cvmLimitCredit
        }

        return cvmLimitTags
    }

    /**
     * Turns an amount into 12 zero-padded digits of minor units: 25.5 formats as 25.50, the
     * non-digit filter leaves 2550, and padding gives 000000002550. Because every non-digit is
     * stripped, the decimal separator the default locale gives DecimalFormat does not matter. 0.0
     * formats as .00 and ends as twelve zeros.
     */
    private fun formatCvmLimitTlv(cvmLimit: Double): String {
        val cvmLimitAsString = DecimalFormat(".00").format(cvmLimit)
        val digits = Regex("[^0-9]").replace(cvmLimitAsString, "").toInt()
        return String.format(Locale.getDefault(), "%012d", digits)
    }

    /**
     * Recomputed on every read, so it follows isPayment and the current readerModel and needs
     * readerModel to be set.
     */
    internal val cardConfig: CardReadConfiguration
        get() = getCardReadConfiguration()

    /**
     * The reader takes inserted cards when the configuration sends chip cards to the chip, or
     * once a fallback was granted.
     */
    internal fun isCardInsertRequiredOrFallbackActiveForUser(): Boolean =
        getCardReadConfiguration().isChipCardSwipeBlocked() || fallbackUsed

    /**
     * readerModel!! throws if no reader has been identified yet. Each call asks the configuration
     * group again instead of caching a result.
     */
    private fun getCardReadConfiguration(): CardReadConfiguration {
        return when (isPayment) {
            true -> configurationGroup.getPaymentConfiguration(readerModel!!)
            false -> configurationGroup.getNonPaymentConfiguration(readerModel!!)
        }
    }

    /**
     * Contact limits use tag DF21 and contactless limits use DF78, each followed by the 12-digit
     * value; for example, 0.0 contactless gives DF78000000000000.
     */
    private fun formatCvmLimit(cvmLimit: Double, isContactless: Boolean): String {
        val formatted = String.format("%s%s", (if (isContactless) "DF78" else "DF21"), formatCvmLimitTlv(cvmLimit))
        log.start(LogLevel.Debug, "cvmLimitFormatted") {
            withValue("cvmLimit", cvmLimit)
            withValue("isContactless", isContactless)
            withValue("formatted", formatted)
        }
        return formatted
    }

    /**
     * Builds one string per AID, each made of two TLVs back to back: 9F06 carrying the AID, then
     * the AID's own tag carrying an amount. Primary AIDs receive the minimum amount that requires
     * verification and secondary AIDs the maximum amount without it. When isContactless is false
     * the list stays empty and only the log entry is written.
     */
    private fun buildCvmTlvList(
        maxAmountWithoutVerification: Double,
        minAmountToRequireVerification: Double,
        isContactless: Boolean
    ): List<String> {
        val tlvs: MutableList<String> = ArrayList()

        if (isContactless) {
            val maxAmount = formatCvmLimitTlv(maxAmountWithoutVerification)
            val minAmount = formatCvmLimitTlv(minAmountToRequireVerification)
            val aidTagCvmList = listOf(
                CardAidForCvmLimit.PrimaryAid("A0000000031010", "9F92810E"),
                CardAidForCvmLimit.PrimaryAid("A0000000032010", "9F92810E"),
                CardAidForCvmLimit.PrimaryAid("A0000000033010", "9F92810E"),
                CardAidForCvmLimit.PrimaryAid("A00000002501", "DF8126"),
                CardAidForCvmLimit.PrimaryAid("A0000001523010", "9F8209"),
                CardAidForCvmLimit.PrimaryAid("A0000001524010", "9F8209"),
                CardAidForCvmLimit.PrimaryAid("A0000003330101", "9F8209"),
                CardAidForCvmLimit.PrimaryAid("A0000005241010", "9F8209"),
                CardAidForCvmLimit.SecondaryAid("A0000000041010", "DF8126"),
                CardAidForCvmLimit.SecondaryAid("A0000000043060", "DF8126")
            )

            for (cardAidForCvmLimit in aidTagCvmList) {
                val value = when (cardAidForCvmLimit) {
                    is CardAidForCvmLimit.PrimaryAid -> minAmount
                    is CardAidForCvmLimit.SecondaryAid -> maxAmount
                    else -> throw IllegalStateException(
                        "Unexpected class: " + cardAidForCvmLimit.javaClass.simpleName
                    )
                }
                tlvs.add(
                    String.format(
                        "%s%s",
                        TLVUtils.asTlv("9F06", cardAidForCvmLimit.aid),
                        TLVUtils.asTlv(cardAidForCvmLimit.tag, value)
                    )
                )
            }
        }

        log.start(LogLevel.Debug, "CvmLimitTlvFormatted") {
            withValue("maxAmountWithoutVerification", maxAmountWithoutVerification)
            withValue("minAmountToRequireVerification", minAmountToRequireVerification)
            withValue("isContactless", isContactless)
            withValue("tlvs", tlvs)
        }

        return tlvs
    }

    /**
     * Passes one limit as both bounds, so primary and secondary AIDs receive the same amount.
     */
    private fun buildCvmTlvs(cvmLimit: Double, isContactless: Boolean): List<String> {
        return buildCvmTlvList(cvmLimit, cvmLimit, isContactless)
    }

    /**
     * The qualifier value is appended as given behind 9F66, with no length field added.
     */
    private fun buildTransactionQualifiers(transactionQualifiers: String): String {
        return "9F66$transactionQualifiers"
    }

    private fun hasConnectedDevice(): Boolean {
        return connectedDevice != null
    }

    /**
     * With no BIN regex every PAN passes. With one, the whole PAN must match, because
     * Regex.matches checks the entire input, and the PAN must be non-null. PANs here are masked,
     * so a pattern such as 4[0-9]{5}.* accepts 411111******1111, while a digits-only pattern
     * rejects it.
     */
    private fun isPanAllowed(cardNumber: String?): Boolean {
        val binRegex = cardReaderSettings.chipAcceptedBinRegex
        var panAllowed = true
        if (binRegex != null) {
            panAllowed = Regex(binRegex).matches(cardNumber!!)
        }
        return panAllowed
    }

    /**
     * Queues the block on the shared executor and returns at once. With four threads, queued
     * blocks may run at the same time and in any order.
     */
    private fun runInBackground(block: () -> Unit) {
        executor.execute { block() }
    }

    /**
     * Builds the contactless entries for the updateEmvAPP batch: the default 9F66 qualifier when
     * it is set, then a DF78 zero-limit entry when the payment type is Locked with a debit limit
     * or Unlocked with a credit limit. Nothing is added when no NFC value is configured.
     */
    private fun buildNfcConfigTags(nfcConfiguration: NfcConfiguration): List<String> {
        val qposNfcList: MutableList<String> = ArrayList()

        if (nfcConfiguration.hasAnyConfiguredValue()) {
            if (nfcConfiguration.hasDefaultTransactionQualifier()) {
                qposNfcList.add(buildTransactionQualifiers(nfcConfiguration.defaultTransactionQualifier!!))
            }

            val paymentType = cardPaymentType
            if (paymentType is ActiveState.Locked) {
                if (nfcConfiguration.hasCvmLimitDebit()) {
                    if (emvAutoSelect) {
                        nfcConfiguration.cvmLimitDebit
                    }
                    qposNfcList.add(formatCvmLimit(0.0, true))
                }
            } else if (paymentType is ActiveState.Unlocked) {
                if (nfcConfiguration.hasCvmLimitCredit()) {
                    if (emvAutoSelect) {
                        nfcConfiguration.cvmLimitCredit
                    }
                    qposNfcList.add(formatCvmLimit(0.0, true))
                }
            } else if (paymentType is ActiveState.Suspended && nfcConfiguration.hasCvmLimitAny()) {
                nfcConfiguration.cvmLimitAny
            }
        }

        return qposNfcList
    }

    private fun buildNfcCvmTags(nfcConfiguration: NfcConfiguration): List<String> {
        val qposNfcList: ArrayList<String> = ArrayList()

        if (emvFlowEnabled && nfcConfiguration.hasAnyConfiguredValue()) {
            val paymentType = cardPaymentType
            if (paymentType is ActiveState.Locked) {
                if (nfcConfiguration.hasCvmLimitDebit()) {
                    nfcConfiguration.cvmLimitDebit
                }
            } else if (paymentType is ActiveState.Unlocked && nfcConfiguration.hasCvmLimitCredit()) {
                nfcConfiguration.cvmLimitCredit
            }
        }

        return qposNfcList
    }

    /**
     * Runs on the executor after an NFC_ONLINE or NFC_OFFLINE trade result. Cardholder fields come
     * from the tap result, and EMV data comes from the NFC batch TLV followed by the ICC tags
     * requested below. The AID, the encrypted data, its KSN and the masked PAN are dereferenced
     * with !!, so a tap missing any of them throws instead of reaching the callback.
     */
    internal fun handleContactlessCardTap(tapResultData: Hashtable<String, String>) {
        val nfcBatchData = qposService.getNFCBatchData()

        val maskedPAN = tapResultData["maskedPAN"]
        var cardholderName: String? = tapResultData["cardholderName"]
        val serviceCode = tapResultData["serviceCode"]
        val pinBlock = tapResultData["pinBlock"]
        val pinKsn = tapResultData["pinKsn"]

        val paramList = listOf(
            "4F",
            "50",
            "84",
            "95",
            "9A",
            "9B",
            "9C",
            "5F20",
            "5F2A",
            "5F34",
            "9F12",
            "9F19",
            "9F1A",
            "9F26",
            "9F27",
            "9F33",
            "9F34",
            "9F35",
            "9F37",
            "9F41",
            "9F53",
            "9F6E"
        )
        // Requests the 22 listed tags as one concatenated string starting 4F50849..., with their
        // count passed alongside.
        val iccTlvTags = qposService.getICCTag(1, paramList.size, paramList.joinToString(""))

        var dedicatedFileName: String? = null
        val batchDataString = nfcBatchData["tlv"]
        val iccTagString = iccTlvTags["tlv"]
        var aid: String? = null

        // Without either TLV string the tap cannot be parsed, so the transaction is aborted with
        // no message.
        if (batchDataString != null && iccTagString != null) {
            val tlvString = batchDataString + iccTagString

            log.start(LogLevel.Debug, "onContactlessCardTapped") { withValue("tlv", tlvString) }

            // Batch data comes first in the joined string, so when a tag appears in both sources
            // the batch value is the one kept.
            val tags = stripDuplicateTags(TlvParser.builderTlvList(tlvString))
            var preferredName: String? = null
            var dataKsn: String? = null
            var encryptedData: String? = null
            var applicationLabel: String? = null
            for (tlv in tags) {
                // Tags are upper-cased before matching, so lowercase hex tags from the reader
                // still reach these branches.
                when (tlv.tag.uppercase(Locale.ROOT)) {
                    "9F12" -> preferredName = HexConverter.hexToAscii(tlv.value)
                    "5F20" -> {
                        val decoded = HexConverter.hexToAscii(tlv.value)
                        // A 5F20 value equal to an excluded entry is ignored, and the cardholder
                        // name from the tap result stays in place.
                        if (!excludedAids.contains(decoded)) {
                            cardholderName = decoded
                        }
                    }
                    "C2" -> encryptedData = tlv.value
                    "C0" -> dataKsn = tlv.value
                    "84" -> dedicatedFileName = tlv.value
                    "50" -> applicationLabel = HexConverter.hexToAscii(tlv.value)
                    "4F" -> aid = tlv.value
                }
            }
            // When 4F is missing or empty, the 84 value stands in as the AID; if both are absent,
            // aid!! below throws.
            if (aid.isNullOrEmpty()) {
                if (!dedicatedFileName.isNullOrEmpty()) {
                    log.start("AID not retrieved, using dedicatedFn instead") {
                        withValue("dedicatedFn", dedicatedFileName)
                    }
                    aid = dedicatedFileName
                }
            }
            // A non-empty 50 label wins; otherwise the 9F12 preferred name, which may also be
            // null, labels the AID.
            val cardAid = if (!TextUtils.isEmpty(applicationLabel)) {
                CardAidInfo(aid!!, applicationLabel)
            } else {
                CardAidInfo(aid!!, preferredName)
            }
            val cardEncryptedData = EncryptedData(encryptedData!!, dataKsn!!)
            val cardData = CardData(
                "nfc_emv",
                maskedPAN!!,
                null,
                cardholderName,
                serviceCode,
                cardEncryptedData,
                cardAid,
                tags
            )
            // PIN data is attached only when a PIN block came back; without a KSN, the
            // single-argument form is used.
            if (!pinBlock.isNullOrEmpty()) {
                val pinData = when (!pinKsn.isNullOrEmpty()) {
                    true -> EncryptedData(pinBlock, pinKsn)
                    false -> EncryptedData(pinBlock)
                }
                cardData.setPinData(pinData)
            }
            transactionData = cardData
            // transactionData already holds the card here, so it stays set even when the BIN check
            // then rejects it.
            if (isPanAllowed(maskedPAN)) {
                // With askPin true and an empty server message, continueWithPinCheck asks for a
                // PIN only on GardazoQposMini. On other models the card is dispatched without a
                // PIN.
                if (transactionData!!.isMobileWallet &&
                    appConfiguration.value.pinEnforcedOnMobileWalletPayments
                ) {
                    continueWithPinCheck(true, "", transactionData!!)
                } else {
                    callback.onCardDataReceived(transactionData)
                }
            } else {
                callback.onCardNotAccepted()
            }
        } else {
            callback.abortTransaction(null)
        }
    }

    /**
     * Keeps only the first TLV of each tag.
     */
    private fun stripDuplicateTags(tags: List<Tlv>): List<Tlv> {
        // HashSet.add returns false for a tag already seen, so that TLV is dropped and the first
        // occurrence wins. Matching is on the exact tag text. Example: 9F12=A, 5F20=B, 9F12=C
        // leaves 9F12=A, 5F20=B.
        val seen = HashSet<String>()
        return tags.filter { tlv -> seen.add(tlv.tag) }
    }

    /**
     * Runs on the executor when the reader asks for online processing of an inserted card. The
     * reader's request TLV is followed by the 26 listed ICC tags, so request values win after
     * duplicate stripping. 4F is not in that list, so the AID must come from the request TLV
     * itself. Unlike the tap path there is no 84 fallback, and the AID, encrypted data, KSN and C4
     * PAN are all required by !!.
     */
    internal fun handleEmvOnlineRequest(tlvOnlineRequest: String) {
        val issuerAuthList =
            listOf(
                "50",
                "82",
                "84",
                "95",
                "9A",
                "9B",
                "9C",
                "5F20",
                "5F30",
                "5F34",
                "9F06",
                "9F07",
                "9F09",
                "9F10",
                "9F1A",
                "9F1E",
                "9F26",
                "9F27",
                "9F33",
                "9F34",
                "9F35",
                "9F36",
                "9F37",
                "9F41",
                "9F53",
                "9F6E"
            )
        val readerTlv = tlvOnlineRequest +
            qposService.getICCTag(0, issuerAuthList.size, issuerAuthList.joinToString(""))["tlv"].toString()

        log.start(LogLevel.Debug, "onEmvRequestOnlineProcesses") { withValue("tlv", readerTlv) }

        val tags = stripDuplicateTags(TlvParser.builderTlvList(readerTlv))
        var applicationLabel: String? = null
        var aid: String? = null
        var preferredName: String? = null
        var expiryDate: String? = null
        var cardholderName: String? = null
        var serviceCode: String? = null
        var encryptedData: String? = null
        var dataKsn: String? = null
        var pinKsn: String? = null
        var pinBlock: String? = null
        var cardPan: String? = null

        for (tlv in tags) {
            when (tlv.tag.uppercase(Locale.ROOT)) {
                "4F" -> aid = tlv.value
                "50" -> applicationLabel = HexConverter.hexToAscii(tlv.value)
                "C0" -> dataKsn = tlv.value
                "C1" -> if (tlv.value != "00000000000000000000") {
                    pinKsn = tlv.value
                }
                "C2" -> encryptedData = tlv.value
                "C4" -> {
                    // Padding nibbles come as "F"; they are shown masked and the last one is dropped
                    var pan = tlv.value.replace("F", "*")
                    // Example: 476173FFFFFF0119F becomes 476173******0119* and then
                    // 476173******0119.
                    if (pan.endsWith("*")) {
                        pan = pan.dropLast(1)
                    }
                    cardPan = pan
                }
                "C7" -> pinBlock = tlv.value
                "5F20" -> cardholderName = HexConverter.hexToAscii(tlv.value)
                "5F24" -> {
                    var expiry = tlv.value
                    // Only the first four characters are kept, so 251231 becomes 2512, and a value
                    // of four characters or fewer is used as is.
                    if (expiry.length > 4) {
                        expiry = expiry.take(4)
                    }
                    expiryDate = expiry
                }
                "5F30" -> {
                    var code = tlv.value
                    // A four-character value loses its first character, so 0201 becomes 201; other
                    // lengths pass through unchanged.
                    if (code.length == 4) {
                        code = code.drop(1)
                    }
                    serviceCode = code
                }
                "9F12" -> preferredName = HexConverter.hexToAscii(tlv.value)
            }
        }
        val cardAid = if (!TextUtils.isEmpty(applicationLabel)) {
            CardAidInfo(aid!!, applicationLabel)
        } else {
            CardAidInfo(aid!!, preferredName)
        }
        val cardEncryptedData = EncryptedData(encryptedData!!, dataKsn!!)
        val cardData = CardData(
            "emv",
            cardPan!!,
            expiryDate,
            cardholderName,
            serviceCode,
            cardEncryptedData,
            cardAid,
            tags
        )
        if (!pinBlock.isNullOrEmpty()) {
            val pinData = when (!pinKsn.isNullOrEmpty()) {
                true -> EncryptedData(pinBlock, pinKsn)
                false -> EncryptedData(pinBlock)
            }
            cardData.setPinData(pinData)
        }
        transactionData = cardData
        // A rejected PAN is never handed to the callback. The fixed response TLV goes back through
        // onOnlineResponse instead. If the reader then reports DECLINED, that branch repeats the
        // PAN check and maps the result to onEmvNotSupported.
        if (!isPanAllowed(cardPan)) {
            onOnlineResponse("", TlvResponse("", "8A025A31"))
            return
        }
        callback.startTransaction(transactionData)
    }

    /**
     * Waits 400 ms on an executor thread, then reports onReaderReset; it is used when a
     * DEVICE_RESET error follows requestReset.
     */
    private fun resetAfterDelay() {
        runInBackground {
            sleepMillis(400)
            callback.onReaderReset()
        }
    }

    /**
     * Runs on the executor after an MCR trade result; maskedPAN!! throws when that key is missing.
     * The PAN is lower-cased and each x becomes *, so 411111XXXXXX1111 becomes 411111******1111. A
     * missing track 1 becomes an empty string, which gives tracks of the form =track2. The swipe
     * gets onReadFailed unless the service code has three characters, the PAN has at least six,
     * and track 2 and its KSN are both present.
     */
    internal fun handleMagneticSwipe(swipeData: Hashtable<String, String>) {
        val serviceCode = swipeData["serviceCode"]
        val pan = swipeData["maskedPAN"]!!.lowercase(Locale.getDefault()).replace("x", "*")
        val cardExpiration = swipeData["expiryDate"]
        val cardholderName = swipeData["cardholderName"]
        val encTrack1 = swipeData["encTrack1"] ?: ""
        val encTrack2 = swipeData["encTrack2"]
        val trackKsn = swipeData["trackksn"]
        val serviceCodeValid = serviceCode != null && serviceCode.length == 3
        val panValid = pan.length >= 6
        val track2Present = !encTrack2.isNullOrEmpty()
        val ksnPresent = !trackKsn.isNullOrEmpty()

        if (serviceCodeValid && panValid && track2Present && ksnPresent) {
            // Last service code digit values that lead to asking for a PIN
            val pinRequiredDigits = listOf('0', '5', '6', '7')
            // First service code digit values of chip cards
            val chipCardDigits = listOf('2', '6')

            val encryptedTracks = EncryptedData("$encTrack1=$encTrack2", trackKsn!!)
            val firstDigit = serviceCode!![0]
            val lastDigit = serviceCode.takeLast(1).last()
            // Example: service code 201 starts with 2, so it is a chip card, and ends with 1, so
            // no PIN. 226 is also a chip card and asks for a PIN, but only when the configuration
            // enables the service-code PIN check.
            val askPin = if (getCardReadConfiguration().isServiceCodePinCheckEnabled()) {
                pinRequiredDigits.contains(lastDigit)
            } else {
                false
            }
            val isChipCard = chipCardDigits.contains(firstDigit)

            log.start(LogLevel.Debug, "onMagneticCardSwiped") {
                withValue("pan", pan)
                withValue("serviceCode", serviceCode)
                withValue("askPin", askPin)
                withValue("isChipCard", isChipCard)
            }

            // A swipe is sent back to the chip only when all five conditions hold: card flow on,
            // chip swipes blocked, a chip service code, no fallback granted, and an allowed PAN.
            // Every other valid swipe becomes swipe CardData, is stored in transactionData, and
            // goes through the PIN check.
            if (cardFlowEnabled && getCardReadConfiguration().isChipCardSwipeBlocked() &&
                isChipCard && !fallbackUsed && isPanAllowed(pan)
            ) {
                callback.onChipCardSwiped()
            } else {
                continueWithPinCheck(askPin, "", CardData(
                    "swipe",
                    pan,
                    cardExpiration,
                    cardholderName,
                    serviceCode,
                    encryptedTracks,
                    fallbackUsed
                ).also { transactionData = it })
            }
            return
        }
        callback.onReadFailed()
    }

    /**
     * Disconnects through the current state first, then reports the abort; error paths that cannot
     * recover end here.
     */
    private fun stopAndCallback() {
        disconnect()
        callback.abortWithMessage()
    }

    /**
     * Takes one configuration step per call: the tag batch if tags remain, else the next TLV, else
     * onReaderConfigured(true). onReturnUpdateEMVResult calls back in after each SDK update.
     * Example: two tags and three TLVs give one updateEmvAPP, then three updateEmvAPPByTlv calls,
     * then the configured callback on the fifth call. Both lists must already exist, so
     * onQposInfoResult must have run.
     */
    private fun pendingTagsFlow() {
        if (!pendingEmvTags!!.isEmpty()) {
            updateEmvTags(pendingEmvTags)
        } else if (!pendingEmvTlvs!!.isEmpty()) {
            updateEmvTlvs(pendingEmvTlvs)
        } else {
            log.start("Reader configuration") { withValue("pending", "none") }
            callback.onReaderConfigured(true)
        }
    }

    private fun updateEmvTags(emvTags: MutableList<String>?) {
        if (emvTags!!.isNotEmpty()) {
            log.start(LogLevel.Debug, "Reader configuration: Running pos.updateEmvAPP with the tags") {
                withValue("tags", emvTags)
            }
            // A copy is sent because the list is cleared right after, and that clear is what lets
            // the next pendingTagsFlow call move on to the TLVs.
            qposService.updateEmvAPP(QPOSService.EMVDataOperation.update, ArrayList(emvTags))
            emvTags.clear()
        }
    }

    private fun updateEmvTlvs(emvTlvs: MutableList<String>?) {
        if (emvTlvs!!.isNotEmpty()) {
            // Removing the head before sending means each TLV goes out once, in list order.
            val currentTlv = emvTlvs.removeAt(0)
            log.start(LogLevel.Debug, "Reader configuration: Running pos.updateEmvAPPByTlv with the following TLV") {
                withValue("tlv", currentTlv)
            }
            qposService.updateEmvAPPByTlv(QPOSService.EMVDataOperation.update, currentTlv)
        }
    }

    /**
     * Reports the current card, which may be null, together with the last server message.
     */
    private fun notifyReversal() {
        callback.onReversal(transactionData, serverMessage)
    }

    /**
     * Routes a card by its type string: nfc_emv to onCardDataReceived, swipe to onReadingCard, emv
     * to startTransaction, and anything else to abortWithMessage. data!! throws on a null card;
     * continueWithPinCheck checks for null before it calls this.
     */
    private fun dispatchTransaction(
        data: CardData?,
        resultHandler: ReaderResultHandler
    ) {
        when (data!!.cardDataType) {
            "nfc_emv" -> {
                resultHandler.onCardDataReceived(data)
                return
            }

            "swipe" -> {
                resultHandler.onReadingCard(data)
                return
            }

            "emv" -> {
                resultHandler.startTransaction(data)
                return
            }

            else -> {
                resultHandler.abortWithMessage()
            }
        }
    }

    /**
     * Blocks the calling thread. In this class it is called only inside runInBackground blocks, so
     * listener and caller threads are not held.
     */
    internal fun sleepMillis(millis: Long) {
        SystemClock.sleep(millis)
    }

    /**
     * Called for NOT_ICC trade results and for FALLBACK or SELECT_APP_FAIL transaction results.
     * The configuration is read twice, once for the log and once for the decision, so readerModel
     * must be set.
     */
    private fun tryFallback() {
        log.start("tryFallback") {
            withChild {
                withValue("fallbackAvailable", getCardReadConfiguration().isFallbackAvailable())
            }
        }

        when (getCardReadConfiguration().isFallbackAvailable()) {
            true -> {
                fallbackUsed = true
                callback.onFallback()
            }
            false -> callback.onFallbackNotAvailable()
        }
    }

    private fun cancelCardTask() {
        // cancel(true) may interrupt the blocking isCardExist call; a null task is skipped.
        cardCheckTask?.cancel(true)
    }

    /**
     * Unlike close, this leaves the Bluetooth link and the executor running; it only marks the
     * state Finished, forgets the device and detaches the listener.
     */
    override fun release() {
        updateConnectionState(ConnectionState.Finished(this, log))
        setConnectedDevice(null)
        qposService.initListener(null)
    }

    override fun disconnect() {
        log.log("disconnect")
        getConnectionState().disconnect()
    }

    override fun setEmvAutoSelection(enabled: Boolean) {
        emvAutoSelect = enabled
    }

    override fun selectEmvApp(options: List<String>, index: Int) {
        // Only the index reaches the reader; the options list is not used here.
        qposService.selectEmvApp(index)
    }

    override fun enableCardFlow(enabled: Boolean) {
        cardFlowEnabled = enabled
    }

    /**
     * A PIN is requested only on GardazoQposMini, and the PIN result later dispatches the card.
     * Other models decline when a server message is present and otherwise dispatch without a PIN.
     * A null card is reported as a non-recoverable error.
     */
    override fun continueWithPinCheck(askPin: Boolean, serverMessage: String, cardData: CardData?) {
        log.log("continueWithPinCheck askPin: $askPin")
        if (cardData == null) {
            log.start("No card data available, throwing nonRecoverableError")
            callback.abortWithMessage()
        } else {
            if (askPin) {
                if (readerModel == ReaderModel.GardazoQposMini || serverMessage.isNotEmpty()) {
                    if (readerModel == ReaderModel.GardazoQposMini) {
                        log.start("continueWithPinCheck asking pin")
                        callback.onPinRequested(cardData)
                        // The prompt carries the localized enter_pin text and the masked PAN. The
                        // PIN returns through onReturnGetPinResult, which stores it on
                        // transactionData, so transactionData must hold this same card; both
                        // callers set it before calling.
                        qposService.getPin(
                            1, 0, 6, context.getString(R.string.enter_pin), cardData.maskedPan, "", 30
                        )
                        return
                    }
                    log.start("continueWithPinCheck denied pin not supported")
                    callback.denyTransaction(serverMessage)
                    return
                }
            }
            log.start("continueSwipeWithPinCheck pin not required")
            dispatchTransaction(cardData, callback)
        }
    }

    /**
     * Needs readerModel and the pending lists, so it works only after onQposInfoResult. New
     * entries are appended to whatever is still queued. pendingTagsFlow runs even when nothing is
     * configured, and with empty lists it reports onReaderConfigured(true) at once.
     */
    override fun configureReader() {
        val configuration = configurationGroup.getEmvNfcConfiguration(readerModel!!)
        val emvConfig = configuration.emvConfiguration
        val nfcConfig = configuration.nfcConfiguration

        if (emvConfig.hasAnyConfiguredValue() || nfcConfig.hasAnyConfiguredValue()) {
            pendingEmvTags!!.addAll(buildEmvCvmTags(emvConfig))
            pendingEmvTags!!.addAll(buildNfcConfigTags(nfcConfig))
            pendingEmvTlvs!!.addAll(buildCvmLimitTags(emvConfig))
            pendingEmvTlvs!!.addAll(buildNfcCvmTags(nfcConfig))
        }
        pendingTagsFlow()
    }

    /**
     * A successful connection clears the counters and the trade-mode retry guard, then resets the
     * reader; resetQpos clears transactionData on this thread.
     */
    override fun onReaderConnected() {
        connectAttempts = 0
        tradeModeErrorHandled = false
        updateConnectionState(ConnectionState.Connected(this, log))
        resetQpos()
    }

    /**
     * For a card whose isEmv is true, the issuer TLV goes back to the reader, which answers later
     * through onRequestTransactionResult. Otherwise the registered listener is called directly
     * with APPROVED, which leads to onTransactionApproved. transactionData!! means a card must be
     * in progress.
     */
    override fun onServerResponse(message: String?, serverTlv: TlvResponse) {
        log.log(LogLevel.Debug, "serverResponse $serverTlv")
        serverMessage = message
        if (transactionData!!.isEmv) {
            qposService.sendOnlineProcessResult(serverTlv.getTlvData())
        } else {
            qposService.listener.onRequestTransactionResult(QPOSService.TransactionResult.APPROVED)
        }
    }

    override fun onErrorWhileSwitchingTradeMode(error: ErrorInfo) {
        log.start("onErrorWhileSwitchingTradeMode ${error.description}")

        // Waits 500 ms and retries the card wait, once per connection or stop.
        if (!tradeModeErrorHandled) {
            tradeModeErrorHandled = true
            runInBackground {
                sleepMillis(500)
                startWaitingCard()
            }
        }
    }

    /**
     * The reader waits for a swiped or inserted card (a tap is its own step); it asks for the
     * sale's amount first.
     */
    override fun performStartWaitingCard() {
        // Both wait methods set WaitingCard before starting the check, and the card result comes
        // back through onDoTradeResult.
        log.log("performStartWaitingCard")
        updateConnectionState(ConnectionState.WaitingCard(this, log))
        qposService.setCardTradeMode(QPOSService.CardTradeMode.SWIPE_INSERT_CARD)
        qposService.doCheckCard(90)
    }

    /**
     * Same sequence as performStartWaitingCard except for the trade mode, which limits the reader
     * to taps.
     */
    override fun performStartWaitingNfcCard() {
        log.log("performStartWaitingNfcCard")
        updateConnectionState(ConnectionState.WaitingCard(this, log))
        qposService.setCardTradeMode(QPOSService.CardTradeMode.ONLY_TAP_CARD)
        qposService.doCheckCard(90)
    }

    override fun onConnectionFailed(connectionFailureReason: ConnectionState.ConnectionFailure) {
        // The state returns to Disconnected before the handler hears of the failure, so a state
        // query made inside the callback already sees it.
        updateConnectionState(ConnectionState.Disconnected(this, log))
        callback.onReaderConnectionFailed(connectionFailureReason)
    }

    /**
     * DEVICE_BUSY waits 400 ms and does nothing more, DEVICE_RESET and TRY_AGAIN are ignored, and
     * any other error disconnects and aborts.
     */
    override fun onErrorWhileDisconnecting(error: ErrorInfo) {
        runInBackground {
            log.start("onError while disconnecting") { withValue("error", error.errorType) }
            when (error.errorType) {
                ErrorType.DEVICE_BUSY -> sleepMillis(400)
                ErrorType.DEVICE_RESET, ErrorType.TRY_AGAIN -> {
                }
                else -> {
                    log.start("non recuperable error onError while disconnecting")
                    stopAndCallback()
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        return getConnectionState().isAvailable()
    }

    override fun switchToEmvSwipe() {
        log.log("switchToEmvSwipe")
        getConnectionState().switchToEmvSwipe()
    }

    override fun stopTransaction() {
        tradeModeErrorHandled = false
        // The Scanning state also tells the CANCEL branch of onRequestTransactionResult not to
        // report a user abort for a cancel that arrives while in it.
        updateConnectionState(ConnectionState.Scanning(this, log))
        resetQpos()
    }

    override fun finish() {
        log.log("finish")
        getConnectionState().finish()
    }

    override fun switchToNfc() {
        log.log("switchToNfc")
        getConnectionState().switchToNfc()
    }

    override fun getPosInfo() {
        log.log("getPosInfo")
        getConnectionState().getPosInfo()
    }

    override fun requestReset() {
        // State and flag are set before reset() so that a DEVICE_RESET error following it is
        // recognised by onErrorWhileConnected.
        updateConnectionState(ConnectionState.Reset(this, log))
        isResetting = true
        reset()
    }

    /**
     * Not part of ReaderActions; the error handlers call it to restart a card wait through the
     * current state.
     */
    fun startWaitingCard() {
        log.log("startWaitingCard")
        getConnectionState().startWaitingCard()
    }

    /**
     * The device is stored before connecting so that onErrorWhileConnecting can reconnect to it;
     * the Bluetooth buffer is cleared first.
     */
    override fun connect(device: BluetoothDevice) {
        updateConnectionState(ConnectionState.Connecting(this, log))
        setConnectedDevice(device)
        qposService.clearBluetoothBuffer()
        log.log("call connect method")
        qposService.connectBluetoothDevice(true, 10, 1, device.address)
    }

    override fun isConnected(): Boolean {
        return getConnectionState().isConnected()
    }

    override fun setReaderDevice(device: BluetoothDevice) {
        setConnectedDevice(device)
    }

    /**
     * Order matters: Finished is installed first so later callbacks cannot move the state, the
     * listener is detached, and the reset and disconnect are queued before shutdown. Shutdown
     * still runs that queued task but accepts no new work.
     */
    override fun close() {
        updateConnectionState(ConnectionState.Finished(this, log))
        setConnectedDevice(null)
        qposService.initListener(null)
        setConnectedDevice(null)
        log.log("call disconnect method")
        runInBackground {
            qposService.resetQPosStatus()
            qposService.disconnectBT()
        }
        executor.shutdown()
    }

    override fun startEmvFlowWithInsertedCard() {
        log.log("startEmvFlowWithInsertedCard")
        getConnectionState().startEmvFlowWithInsertedCard()
    }

    override fun connectTo(bluetoothDevice: BluetoothDevice) {
        log.start("connectTo") { withValue("device", bluetoothDevice.name) }
        getConnectionState().connectTo(bluetoothDevice)
    }

    override fun startEmvApp() {
        qposService.doEmvApp(QPOSService.EmvOption.START)
    }

    /**
     * Starts the identification chain: getQposId, then onQposIdResult sets readerModel and calls
     * getQposInfo, then onQposInfoResult builds the device info and reports onDeviceInfo. The flag
     * lets error retries re-request pos info.
     */
    override fun performGetPosInfo() {
        log.log("call get pos info")
        posInfoRequested = true
        qposService.getQposId()
    }

    /**
     * disconnectBluetooth forgets the device, so it is stored again afterwards for a later
     * retryConnection.
     */
    override fun resetConnection(device: BluetoothDevice) {
        disconnectBluetooth()
        setConnectedDevice(device)
    }

    override fun onOnlineResponse(message: String?, response: TlvResponse?) {
        // A null response is logged as an empty TLV; the state still receives the original
        // arguments.
        val tlv = response?.getTlvData() ?: ""
        log.log(LogLevel.Debug, "onOnlineResponse $message / $tlv")
        getConnectionState().onOnlineResponse(message, response)
    }

    /**
     * Cancels any earlier check and starts a new AsyncTask. Its result reaches the handler on the
     * executor as onChipCardInserted or onReadFailed.
     */
    override fun checkCardExists() {
        updateConnectionState(ConnectionState.Reset(this, log))
        cancelCardTask()

        @Suppress("DEPRECATION")
        cardCheckTask = CardCheckTask().execute()
    }

    override fun reset() {
        log.log("reset")
        getConnectionState().reset()
    }

    /**
     * The device is forgotten at once, while the SDK disconnect runs on the executor.
     */
    override fun disconnectBluetooth() {
        updateConnectionState(ConnectionState.Disconnecting(this, log))
        setConnectedDevice(null)
        log.log("call disconnect method")
        runInBackground {
            qposService.disconnectBT()
        }
    }

    override fun startWaitingForCard() {
        log.log("startWaitingForCard")
        startWaitingCard()
    }

    /**
     * Trace with posInfoRequested true: two busy errors retry getPosInfo, and the third
     * disconnects and zeroes the count. With no request open, a recoverable error sends a reversal
     * and restarts the card wait, while UNKNOWN and all other types send a reversal and stop.
     * isResetting is cleared after each error, including the reset case.
     */
    override fun onErrorWhileConnected(error: ErrorInfo) {
        runInBackground {
            if (isResetting && error.errorType == ErrorType.DEVICE_RESET) {
                log.start("onError while connected") { withValue("error", error.errorType) }
                resetAfterDelay()
            } else {
                when (error.errorType) {
                    ErrorType.DEVICE_BUSY, ErrorType.DEVICE_RESET, ErrorType.TRY_AGAIN -> {
                        sleepMillis(400)
                        if (posInfoRequested) {
                            retryCount += 1
                            if (retryCount < 3) {
                                getPosInfo()
                            } else {
                                retryCount = 0
                                disconnect()
                            }
                        } else {
                            notifyReversal()
                            startWaitingCard()
                        }
                    }
                    ErrorType.UNKNOWN -> {
                        notifyReversal()
                        log.start("OnError: Non recoverable error while connected")
                        stopAndCallback()
                    }
                    else -> {
                        notifyReversal()
                        log.start("OnError: Unknown error")
                        stopAndCallback()
                    }
                }
            }
            isResetting = false
        }
    }

    /**
     * The state changes at once; the device is kept for 400 ms more, then cleared before
     * onReaderDisconnected.
     */
    override fun onDeviceDisconnected() {
        updateConnectionState(ConnectionState.Disconnected(this, log))
        runInBackground {
            sleepMillis(400)
            setConnectedDevice(null)
            callback.onReaderDisconnected()
        }
    }

    /**
     * DEVICE_BUSY waits 400 ms before reconnecting to the stored device, while DEVICE_RESET and
     * TRY_AGAIN reconnect at once. Without a stored device, or for any other error, the reader
     * disconnects and aborts. connect runs on the executor thread here.
     */
    override fun onErrorWhileConnecting(error: ErrorInfo) {
        runInBackground {
            log.start("onError while connecting") { withValue("error", error.errorType) }
            when (error.errorType) {
                ErrorType.DEVICE_BUSY -> {
                    sleepMillis(400)
                    if (hasConnectedDevice()) {
                        connect(connectedDevice!!)
                    } else {
                        log.start("onErrorWhileConnecting: Non recoverable error while connecting")
                        stopAndCallback()
                    }
                }
                ErrorType.DEVICE_RESET, ErrorType.TRY_AGAIN -> {
                    if (hasConnectedDevice()) {
                        connect(connectedDevice!!)
                    } else {
                        log.start("non recuperable error onError while connecting")
                        stopAndCallback()
                    }
                }
                ErrorType.UNKNOWN -> stopAndCallback()
                else -> {
                    log.start("non recuperable error onError while connecting")
                    stopAndCallback()
                }
            }
        }
    }

    /**
     * After 400 ms, reconnects through the current state to the stored device, or reports a
     * disconnect when none is stored.
     */
    override fun retryConnection() {
        updateConnectionState(ConnectionState.Disconnected(this, log))
        runInBackground {
            sleepMillis(400)
            if (hasConnectedDevice()) {
                connectTo(connectedDevice!!)
            } else {
                callback.onReaderDisconnected()
            }
        }
    }

    override fun continueEmvFlowWithApp(options: List<String>, index: Int) {
        log.log("startEmvFlowWithInsertedCard")
        getConnectionState().continueEmvFlowWithApp(options, index)
    }

    override fun resetQpos() {
        // transactionData is cleared on the calling thread before the SDK reset is queued, so card
        // callbacks that arrive in the meantime see no card.
        transactionData = null
        log.log("reset qpos")
        runInBackground {
            qposService.resetQPosStatus()
        }
    }

    /**
     * isCardExist blocks inside doInBackground. onPostExecute, which AsyncTask runs on the main
     * thread, passes the result on to the executor, so the handler callbacks run off the main
     * thread.
     */
    @Suppress("DEPRECATION")
    inner class CardCheckTask : AsyncTask<Void, Void, Boolean>() {
        override fun doInBackground(vararg params: Void): Boolean {
            log.log("before call isCardExist")
            val cardExist = qposService.isCardExist(20)
            log.log("after call isCardExist")
            return cardExist
        }

        override fun onPostExecute(result: Boolean) {
            runInBackground {
                if (result) {
                    callback.onChipCardInserted()
                } else {
                    callback.onReadFailed()
                }
            }
        }
    }

    inner class QposListener : QPOSService.QPOSServiceListener {

        /**
         * Any bootloader version that FirmwareVersion reports as newer than its baseline counts as
         * supported.
         */
        private fun isBootloaderSupported(bootloaderVersion: String?): Boolean {
            return FirmwareVersion(bootloaderVersion).isNewerThanBaseline()
        }

        /**
         * Callbacks that only log, like this one, take no part in any flow of this reader.
         */
        override fun getMifareCardVersion(hashtable: Hashtable<String, String>) {
            log.log("getMifareCardVersion")
        }

        override fun getMifareFastReadData(hashtable: Hashtable<String, String>) {
            log.log("getMifareFastReadData")
        }

        override fun getMifareReadData(hashtable: Hashtable<String, String>) {
            log.log("getMifareReadData")
        }

        override fun onAddKey(result: Boolean) {
            log.log("onAddKey")
        }

        override fun onBatchReadMifareCardResult(s: String, hashtable: Hashtable<String, List<String>>) {
            log.log("onBatchReadMifareCardResult")
        }

        override fun onBatchWriteMifareCardResult(s: String, hashtable: Hashtable<String, List<String>>) {
            log.log("onBatchWriteMifareCardResult")
        }

        override fun onBluetoothBoardStateResult(result: Boolean) {
            log.log("onBluetoothBoardStateResult")
        }

        override fun onBluetoothBondFailed() {
            log.log("onBluetoothBondFailed")
        }

        override fun onBluetoothBondTimeout() {
            log.log("onBluetoothBondTimeout")
        }

        override fun onBluetoothBonded() {
            log.log("onBluetoothBonded")
        }

        override fun onBluetoothBonding() {
            log.log("onBluetoothBonding")
        }

        override fun onCbcMacResult(s: String) {
            log.log("onCbcMacResult")
        }

        override fun onConfirmAmountResult(result: Boolean) {
            log.log("onConfirmAmountResult")
        }

        override fun onD20StatusResult(s: String) {
            log.log("onD20StatusResult")
        }

        override fun onDeviceFound(bluetoothDevice: BluetoothDevice) {
            log.start("onDeviceFound") { withValue("device", bluetoothDevice.name) }
        }

        override fun onDoTradeResult(
            doTradeResult: QPOSService.DoTradeResult,
            hashtable: Hashtable<String, String>?
        ) {
            // transactionData is cleared for every trade result before routing. NFC and swipe
            // parsing move to the executor, and hashtable!! requires the SDK to supply data for
            // them. NO_RESPONSE resets through the state, and results not listed are ignored.
            log.log("onDoTradeResult: ${doTradeResult.name}")
            transactionData = null

            when (doTradeResult) {
                QPOSService.DoTradeResult.ICC -> callback.onChipCardInserted()
                QPOSService.DoTradeResult.NOT_ICC -> tryFallback()
                QPOSService.DoTradeResult.BAD_SWIPE,
                QPOSService.DoTradeResult.NONE -> callback.onReadFailed()
                QPOSService.DoTradeResult.NFC_ONLINE,
                QPOSService.DoTradeResult.NFC_OFFLINE -> {
                    runInBackground { handleContactlessCardTap(hashtable!!) }
                }
                QPOSService.DoTradeResult.NFC_DECLINED -> callback.denyTransaction("NFC DECLINED")
                QPOSService.DoTradeResult.MCR -> {
                    runInBackground { handleMagneticSwipe(hashtable!!) }
                }
                QPOSService.DoTradeResult.NO_RESPONSE -> reset()
                else -> {
                }
            }
        }

        override fun onEmvICCExceptionData(s: String) {
            log.log(LogLevel.Debug, "onEmvICCExceptionData $s")
        }

        override fun onEncryptData(hashtable: Hashtable<String, String>) {
            log.log("onEncryptData")
        }

        override fun onError(error: QPOSService.Error) {
            log.log("onError: $error")
            // SDK errors are wrapped in ErrorInfo and handed to the current state, which picks the
            // handling.
            getConnectionState().onError(ErrorInfo(error))
        }

        override fun onFinishMifareCardResult(result: Boolean) {
            log.log("onFinishMifareCardResult")
        }

        override fun onGetBuzzerStatusResult(s: String) {
            log.log("onGetBuzzerStatusResult")
        }

        override fun onGetCardNoResult(s: String) {
            log.log("onGetCardNoResult")
        }

        override fun onGetDevicePubKey(s: String) {
            log.log("onGetDevicePubKey")
        }

        override fun onGetDeviceTestResult(testResult: Boolean) {
            log.log("onGetDeviceTestResult")
        }

        override fun onGetInputAmountResult(result: Boolean, s: String) {
            log.log("onGetInputAmountResult")
        }

        override fun onGetKeyCheckValue(list: List<String>) {
            log.log("onGetKeyCheckValue")
        }

        override fun onGetPosComm(posCommMode: Int, orderNumber: String, usbConnectStatus: String) {
            log.start("onGetPosComm") {
                withValue("posCommMode", posCommMode)
                withValue("orderNumber", orderNumber)
                withValue("usbConnectStatus", usbConnectStatus)
            }
        }

        override fun onGetShutDownTime(s: String) {
            log.log("onGetShutDownTime")
        }

        override fun onGetSleepModeTime(s: String) {
            log.log("onGetSleepModeTime")
        }

        override fun onLcdShowCustomDisplay(result: Boolean) {
            log.log("onLcdShowCustomDisplay")
        }

        override fun onOperateMifareCardResult(hashtable: Hashtable<String, String>) {
            log.log("onOperateMifareCardResult")
        }

        override fun onPinKey_TDES_Result(s: String) {
            log.log("onPinKey_TDES_Result")
        }

        override fun onQposCertificateInfoResult(list: List<String>) {
            log.log("onQposCertificateInfoResult")
        }

        override fun onQposDoGetTradeLog(s: String, s1: String) {
            log.log("onQposDoGetTradeLog")
        }

        override fun onQposDoGetTradeLogNum(s: String) {
            log.log("onQposDoGetTradeLogNum")
        }

        override fun onQposDoSetRsaPublicKey(result: Boolean) {
            log.log("onQposDoSetRsaPublicKey")
        }

        override fun onQposDoTradeLog(result: Boolean) {
            log.log("onQposDoTradeLog")
        }

        override fun onQposGenerateSessionKeysResult(hashtable: Hashtable<String, String>) {
            log.log("onQposGenerateSessionKeysResult")
        }

        /**
         * Readers whose posId starts with "27" count as GardazoQposMini, but only when that model
         * is listed in availableReaders. Everything else is GardazoQposBt. The chain continues
         * with getQposInfo.
         */
        override fun onQposIdResult(posIdTable: Hashtable<String, String>) {
            log.log("onQposIdResult")
            posId = posIdTable["posId"]

            readerModel = if (posIdTable.containsKey("posId") && posIdTable["posId"] != "") {
                if (posIdTable["posId"]!!.length > 1) {
                    val readerTypePrefix = posIdTable["posId"]!!.substring(0, 3)
                    if (readerTypePrefix.startsWith("27")) {
                        if (appConfiguration.value.availableReaders.contains(ReaderModel.GardazoQposMini)) {
                            ReaderModel.GardazoQposMini
                        } else {
                            ReaderModel.GardazoQposBt
                        }
                    } else {
                        ReaderModel.GardazoQposBt
                    }
                } else {
                    ReaderModel.GardazoQposBt
                }
            } else {
                ReaderModel.GardazoQposBt
            }
            log.log("connected reader type: $readerModel")
            // Identification continues with getQposInfo, whose answer in onQposInfoResult may
            // still override this model.
            qposService.getQposInfo()
        }

        override fun onQposInfoResult(hashtable: Hashtable<String, String>) {
            log.log("onQposInfoResult")
            // Each info result starts configuration over, with EMV flow off and new empty pending
            // lists, discarding anything queued before.
            posInfoRequested = false
            emvFlowEnabled = false
            pendingEmvTags = ArrayList()
            pendingEmvTlvs = ArrayList()

            val charging = hashtable.containsKey("isCharging") &&
                hashtable["isCharging"].equals("true", ignoreCase = true)
            val hasBatteryPercentage = !hashtable["batteryPercentage"].isNullOrEmpty()
            // Without a percentage the level is a fixed 0.5, not divided by 100, and
            // hasBatteryPercentage false is passed on with it.
            val parsedBattery = if (hasBatteryPercentage) {
                hashtable["batteryPercentage"]!!.replace("%", "").toDouble()
            } else {
                0.5
            }
            // Scale the reported value down to a 0..1 fraction
            var batteryLevel = if (hasBatteryPercentage) abs(parsedBattery) / 100.0 else abs(parsedBattery)
            // For example, "85%" gives 0.85, "5%" gives 0.05, and "100" ends at 1.0.
            while (batteryLevel > 1.0) {
                // A reported 850% gives 8.5 first, and one division brings it to 0.85.
                batteryLevel /= 10.0
            }
            // A supported bootloader sets the Mini model even when the posId prefix or
            // availableReaders led to GardazoQposBt, and this is the only place that enables the
            // EMV flow.
            if (hashtable.containsKey("bootloaderVersion") && hashtable["bootloaderVersion"] != "" &&
                isBootloaderSupported(hashtable["bootloaderVersion"])
            ) {
                readerModel = ReaderModel.GardazoQposMini
                emvFlowEnabled = true
            }

            val firmwareVersion = hashtable["firmwareVersion"]
            log.start(LogLevel.Debug, "Firmware parsing") {
                withValue("firmwareVersion", firmwareVersion)
                withValue("emvFlowEnabled", emvFlowEnabled)
            }
            val hardwareVersion = hashtable["hardwareVersion"]
            // The stored device, posId and readerModel are dereferenced with !!, so this needs a
            // connected device and an earlier onQposIdResult.
            val name = connectedReaderDevice!!.name

            readerInfo = TerminalDevice(
                name,
                batteryLevel,
                readerModel!!,
                posId!!,
                true,
                true,
                firmwareVersion,
                hardwareVersion
            )
            callback.onDeviceInfo(readerInfo, hasBatteryPercentage, charging)
        }

        override fun onQposInitModeResult(result: Boolean) {
            log.log("onQposInitModeResult")
        }

        override fun onQposIsCardExist(result: Boolean) {
            log.log("onQposIsCardExist")
        }

        override fun onQposIsCardExistInOnlineProcess(result: Boolean) {
            log.log("onQposIsCardExistInOnlineProcess")
        }

        override fun onQposKsnResult(hashtable: Hashtable<String, String>) {
            log.log("onQposKsnResult")
        }

        override fun onQposPinMapSyncResult(succeeded: Boolean, result: Boolean) {
            log.log("onQposPinMapSyncResult")
        }

        override fun onQposRequestPinResult(list: List<String>, i: Int) {
            log.log("onQposRequestPinResult")
        }

        override fun onQposRequestPinStartResult(list: List<String>) {
            log.log("onQposRequestPinStartResult")
        }

        override fun onQposTestCommandResult(result: Boolean, s: String) {
            log.log("onQposTestCommandResult")
        }

        override fun onQposTestResult(hashtable: Hashtable<String, String>) {
            log.log("onQposTestResult")
        }

        override fun onQposTestSelfCommandResult(result: Boolean, s: String) {
            log.log("onQposTestSelfCommandResult")
        }

        override fun onReadBusinessCardResult(result: Boolean, s: String) {
            log.log("onReadBusinessCardResult")
        }

        override fun onReadGasCardResult(result: Boolean, s: String) {
            log.log("onReadGasCardResult")
        }

        override fun onReadMifareCardResult(hashtable: Hashtable<String, String>) {
            log.log("onReadMifareCardResult")
        }

        override fun onRequestBatchData(tlvString: String) {
            log.start("onRequestBatchData") { withValue("tlv", tlvString) }
        }

        override fun onRequestCalculateMac(s: String) {
            log.log("onRequestCalculateMac")
        }

        override fun onRequestDevice() {
            log.log("onRequestDevice")
        }

        override fun onRequestDeviceScanFinished() {
            log.log("onRequestDeviceScanFinished")
        }

        override fun onRequestDisplay(display: QPOSService.Display) {
            log.start("onRequestDisplay " + display.name)
            when (display) {
                // INPUT_PIN_ING passes the current card, which is null until a handle method has
                // stored one in this trade.
                QPOSService.Display.INPUT_PIN_ING -> callback.onPinRequested(transactionData)
                QPOSService.Display.PROCESSING -> callback.onProcessing()
                QPOSService.Display.CARD_REMOVED -> {
                    log.log("card removed! check vs transaction result")
                }
                else -> {
                }
            }
        }

        override fun onRequestFinalConfirm() {
            log.log("onRequestFinalConfirm()")
            // Final confirmation is given automatically.
            qposService.finalConfirm(true)
        }

        override fun onRequestGenerateTransportKey(hashtable: Hashtable<*, *>?) {
            log.log("void onRequestGenerateTransportKey(Hashtable hashtable)")
        }

        override fun onRequestIsServerConnected() {
            log.log("onRequestIsServerConnected()")
            // Server connectivity is reported as available without any check.
            qposService.isServerConnected(true)
        }

        override fun onRequestNFCBatchData(transactionResult: QPOSService.TransactionResult, s: String) {
            log.log("onRequestNFCBatchData")
        }

        override fun onRequestNoQposDetected() {
            log.log("onRequestNoQposDetected")
            // Without a reader, the disconnect and abort run on the executor.
            runInBackground { stopAndCallback() }
        }

        override fun onRequestNoQposDetectedUnbond() {
            log.log("onRequestNoQposDetectedUnbond")
            runInBackground { stopAndCallback() }
        }

        override fun onRequestOnlineProcess(tlvString: String) {
            log.log(LogLevel.Debug, "onRequestOnlineProcess: $tlvString")
            // Parsing runs on the executor, so this callback returns before handleEmvOnlineRequest
            // finishes.
            runInBackground { handleEmvOnlineRequest(tlvString) }
        }

        override fun onRequestQposConnected() {
            log.log("onRequestQposConnected")
            // Starts the post-connect settings: the sleep time here, the shutdown time in
            // onSetSleepModeTime, and a pos-info request in onReturnSetSleepTimeResult.
            qposService.setSleepModeTime(30)
        }

        override fun onRequestQposDisconnected() {
            log.log("onRequestQposDisconnected")
            // Drops the card check and the model, so configuration and card reads need a new
            // identification after reconnecting.
            cancelCardTask()
            cardCheckTask = null
            readerModel = null
            getConnectionState().onDisconnected()
        }

        override fun onRequestSelectEmvApp(apps: ArrayList<String>) {
            log.start("onRequestSelectEmvApp") { withValue("apps", apps) }
            // Several apps go to the handler for a choice, which comes back through selectEmvApp
            // as an index; an empty list resets instead.
            if (apps.isNotEmpty()) {
                callback.showCardOptions(apps)
            } else {
                reset()
            }
        }

        override fun onRequestSendTR31KeyResult(result: Boolean) {
            log.log("onRequestSendTR31KeyResult")
        }

        override fun onRequestSetAmount() {
            // Sends the current amount as digits with two implied decimals. Example: if the helper
            // renders 12.50, stripping non-digits gives 1250 and exponent TWO keeps it, while a
            // zero-exponent 1500 gains 00 and becomes 150000. Leading zeros are removed but one
            // digit is kept, so 000 becomes 0 and 005 becomes 5. Cashback is fixed at 0 and the
            // type at GOODS.
            val operationAmount: MaterialMoney = callback.currentAmount
            val amountAsString = MaterialMoneyHelper.asString(operationAmount)
            val digits = Regex("\\D").replace(amountAsString, "")
            // The reader expects the amount with two decimal digits
            val amountWithDecimals = when (operationAmount.currency.exponent) {
                MaterialCurrency.Exponent.ZERO -> digits + "00"
                MaterialCurrency.Exponent.TWO -> digits
            }
            val amount = Regex("^0+(?!$)").replaceFirst(amountWithDecimals, "")
            val code = operationAmount.currency.code
            val type = QPOSService.TransactionType.GOODS
            log.start("onRequestSetAmount") {
                withValue("amount", amount)
                withValue("cashbackAmount", "0")
                withValue("currencyCode", code)
                withValue("transactionType", type)
            }
            qposService.setAmount(amount, "0", code, type)
        }

        override fun onRequestSetPin() {
            log.log("onRequestSetPin")
        }

        override fun onRequestSignatureResult(bytes: ByteArray) {
            log.log("onRequestSignatureResult")
        }

        override fun onRequestTime() {
            log.log("onRequestTime")
            // Sends the phone's default-time-zone clock as 14 digits, from the year down to the
            // seconds.
            val time = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
            qposService.sendTime(time)
        }

        override fun onRequestTransactionLog(s: String) {
            log.log("onRequestTransactionLog")
        }

        override fun onRequestTransactionResult(transactionResult: QPOSService.TransactionResult) {
            log.start("onRequestTransactionResult") { withValue("result", transactionResult) }
            // APPROVED needs transactionData; for EMV cards it also fetches 9F26 and adds it to
            // the card's EMV data, and a failure there is only printed while the approval is still
            // reported. CANCEL is not reported while the state is Scanning, which stopTransaction
            // sets.
            when (transactionResult) {
                QPOSService.TransactionResult.APPROVED -> {
                    if (transactionData!!.isEmv) {
                        try {
                            val paramList = listOf("9F26")
                            val tlvList: List<Tlv>? = TlvParser.builderTlvList(
                                qposService.getICCTag(0, paramList.size, paramList.joinToString(""))["tlv"]
                            )
                            if (!tlvList.isNullOrEmpty()) {
                                transactionData!!.emvData.addTlvTags(tlvList)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    callback.onTransactionApproved(transactionData)
                }

                QPOSService.TransactionResult.TERMINATED -> callback.abortTransaction(serverMessage)

                QPOSService.TransactionResult.DECLINED -> {
                    val transaction = transactionData
                    if (transaction != null && transaction.isEmv &&
                        !isPanAllowed(transactionData!!.maskedPan)
                    ) {
                        callback.onEmvNotSupported()
                    } else {
                        callback.denyTransaction(serverMessage)
                    }
                }

                QPOSService.TransactionResult.CANCEL -> {
                    if (getConnectionState() !is ConnectionState.Scanning) {
                        callback.onTransactionAbortedByUser()
                    }
                }

                QPOSService.TransactionResult.CARD_BLOCKED_OR_NO_EMV_APPS -> callback.onCardBlocked()

                // Both results try the fallback, which sets fallbackUsed when the configuration
                // allows it.
                QPOSService.TransactionResult.FALLBACK,
                QPOSService.TransactionResult.SELECT_APP_FAIL -> tryFallback()

                else -> callback.onTransactionError()
            }
        }

        override fun onRequestUpdateKey(s: String) {
            log.log("onRequestUpdateKey")
        }

        override fun onRequestUpdateWorkKeyResult(updateInformationResult: QPOSService.UpdateInformationResult) {
            log.log("onRequestUpdateWorkKeyResult")
        }

        override fun onRequestWaitingUser() {
            log.log("onRequestWaitingUser")
            callback.onWaitingUser()
        }

        override fun onRetuenGetTR31Token(s: String) {
            log.log("onRetuenGetTR31Token")
        }

        override fun onReturnAESTransmissonKeyResult(result: Boolean, data: String) {
            log.log("onReturnAESTransmissonKeyResult")
        }

        override fun onReturnAnalyseDigEnvelop(s: String) {
            log.log("void onReturnAnalyseDigEnvelop(String s)")
        }

        override fun onReturnApduResult(result: Boolean, s: String, i: Int) {
            log.log("onReturnApduResult")
        }

        override fun onReturnBatchSendAPDUResult(linkedHashMap: LinkedHashMap<Int, String>) {
            log.log("onReturnBatchSendAPDUResult")
        }

        override fun onReturnConverEncryptedBlockFormat(s: String) {
            log.log("onReturnConverEncryptedBlockFormat")
        }

        override fun onReturnCustomConfigResult(result: Boolean, s: String) {
            log.log("onReturnCustomConfigResult")
        }

        override fun onReturnD20SleepTimeResult(result: Boolean) {
            log.log("onReturnD20SleepTimeResult")
        }

        override fun onReturnDeviceCSRResult(s: String) {
            log.log("onReturnDeviceCSRResult")
        }

        override fun onReturnDeviceSigningCertResult(s: String, s1: String) {
            log.log("onReturnDeviceSigningCertResult")
        }

        override fun onReturnDisplayQRCodeResult(result: Boolean) {
            log.log("onReturnDisplayQRCodeResult")
        }

        override fun onReturnDoInputCustomStr(result: Boolean, s: String, s1: String) {
            log.log("void onReturnDoInputCustomStr(boolean b, String s, String s1)")
        }

        override fun onReturnDownloadRsaPublicKey(hashMap: HashMap<String, String>) {
            log.log("onReturnDownloadRsaPublicKey")
        }

        override fun onReturnGetConnectedShutDownTimeResult(s: String) {
            log.log("onReturnGetConnectedShutDownTimeResult")
        }

        override fun onReturnGetCustomEMVListResult(map: Map<String, String>) {
            log.start("onReturnGetCustomEMVListResult") { withValue("emvList", map) }
        }

        override fun onReturnGetEMVListResult(emvList: String) {
            log.start("onReturnGetEMVListResult") { withValue("emvList", emvList) }
        }

        /**
         * The PIN requested in continueWithPinCheck arrives here. pinBlock, pinKsn and
         * transactionData are all dereferenced with !!, and the card is then dispatched by its
         * type.
         */
        override fun onReturnGetPinResult(hashtable: Hashtable<String, String>) {
            log.log("onReturnGetPinResult")
            val pinKsn = hashtable["pinKsn"]
            val pinBlock = hashtable["pinBlock"]
            log.start(LogLevel.Debug, "onReturnGetPinResult") {
                withValue("pinBlockPresent", pinBlock != null)
                withValue("pinKsnPresent", pinKsn != null)
            }
            transactionData!!.setPinData(EncryptedData(pinBlock!!, pinKsn!!))
            dispatchTransaction(transactionData, callback)
        }

        override fun onReturnGetQuickEmvResult(result: Boolean) {
            log.start("onReturnGetQuickEmvResult") { withValue("result", result) }
        }

        override fun onReturnMPUCardInfo(hashtable: Hashtable<String, String>) {
            log.log("onReturnMPUCardInfo")
        }

        override fun onReturnNFCApduResult(result: Boolean, s: String, i: Int) {
            log.log("onReturnNFCApduResult")
        }

        override fun onReturnPowerOffFelicaResult(felicaStatusCode: QPOSService.FelicaStatusCode) {
            log.log("onReturnPowerOnFelicaResult")
        }

        override fun onReturnPowerOffIccResult(result: Boolean) {
            log.log("onReturnPowerOffIccResult")
        }

        override fun onReturnPowerOffNFCResult(result: Boolean) {
            log.log("onReturnPowerOffNFCResult")
        }

        override fun onReturnPowerOnFelicaResult(felicaStatusCode: QPOSService.FelicaStatusCode) {
            log.log("onReturnPowerOnFelicaResult")
        }

        override fun onReturnPowerOnIccResult(result: Boolean, s: String, s1: String, i: Int) {
            log.log("onReturnPowerOnIccResult")
        }

        override fun onReturnPowerOnNFCResult(result: Boolean, s: String, s1: String, i: Int) {
            log.log("onReturnPowerOnNFCResult")
        }

        override fun onReturnRSAResult(s: String) {
            log.log("onReturnRSAResult")
        }

        override fun onReturnReversalData(tlv: String) {
            log.log(LogLevel.Debug, "onReturnReversalData $tlv")
            // The reversal data itself is only logged; the handler gets the current card and the
            // last server message.
            notifyReversal()
        }

        override fun onReturnRsaResult(s: String) {
            log.log("onReturnRsaResult")
        }

        override fun onReturnSendApduFelicaResult(
            felicaStatusCode: QPOSService.FelicaStatusCode,
            s: String,
            s1: String
        ) {
            log.log("onReturnPowerOnFelicaResult")
        }

        override fun onReturnServerCertResult(s: String, s1: String) {
            log.log("onReturnServerCertResult")
        }

        override fun onReturnSetAESResult(result: Boolean, s: String) {
            log.log("onReturnSetAESResult")
        }

        override fun onReturnSetConnectedShutDownTimeResult(result: Boolean) {
            log.log("onReturnSetConnectedShutDownTimeResult")
        }

        override fun onReturnSetMasterKeyResult(result: Boolean) {
            log.log("onReturnSetMasterKeyResult")
        }

        override fun onReturnSetSleepTimeResult(result: Boolean) {
            log.log("onReturnSetSleepTimeResult")
            // Ends the post-connect sequence by requesting pos info on the executor.
            runInBackground { getPosInfo() }
        }

        override fun onReturnSignature(result: Boolean, s: String) {
            log.log("onReturnSignature")
        }

        override fun onReturnSignatureAndCertificatesResult(s: String, s1: String, s2: String) {
            log.log("onReturnSignatureAndCertificatesResult")
        }

        override fun onReturnSpLogResult(s: String) {
            log.log("onReturnSpLogResult")
        }

        override fun onReturnStoreCertificatesResult(result: Boolean) {
            log.log("onReturnStoreCertificatesResult")
        }

        override fun onReturnSyncVersionInfo(
            firmwareStatus: QPOSService.FirmwareStatus,
            s: String,
            qposStatus: QPOSService.QposStatus
        ) {
            log.log("onReturnSyncVersionInfo")
        }

        override fun onReturnUpdateEMVRIDResult(result: Boolean) {
            log.start("onReturnUpdateEMVRIDResult") { withValue("result", result) }
        }

        override fun onReturnUpdateEMVResult(result: Boolean) {
            log.start("onReturnUpdateEMVResult") { withValue("result", result) }
            // Each EMV update result, whatever its value, advances pendingTagsFlow to the next
            // configuration step.
            pendingTagsFlow()
        }

        override fun onReturnUpdateIPEKResult(result: Boolean) {
            log.log("onReturnUpdateIPEKResult")
        }

        override fun onReturniccCashBack(hashtable: Hashtable<String, String>) {
            log.log("onReturniccCashBack")
        }

        override fun onReturnupdateKeyByTR_31Result(result: Boolean, s: String) {
            log.log("onReturnupdateKeyByTR_31Result")
        }

        override fun onSearchMifareCardResult(hashtable: Hashtable<String, String>) {
            log.log("onSearchMifareCardResult")
        }

        override fun onSetBuzzerResult(result: Boolean) {
            log.log("onSetBuzzerResult")
        }

        override fun onSetBuzzerStatusResult(result: Boolean) {
            log.log("onSetBuzzerStatusResult")
        }

        override fun onSetBuzzerTimeResult(result: Boolean) {
            log.log("onSetBuzzerTimeResult")
        }

        override fun onSetManagementKey(result: Boolean) {
            log.log("onSetManagementKey")
        }

        override fun onSetParamsResult(result: Boolean, hashtable: Hashtable<String, Any>) {
            log.log("onSetParamsResult")
        }

        override fun onSetPosBluConfig(result: Boolean) {
            log.log("onSetPosBluConfig")
        }

        override fun onSetSleepModeTime(result: Boolean) {
            log.log("sleepmode set $result")
            // Chains the shutdown time after the sleep mode setting.
            qposService.setShutDownTime(180)
        }

        override fun onSetVendorIDResult(result: Boolean, hashtable: Hashtable<String, Any>) {
            log.log("onSetVendorIDResult")
        }

        override fun onTradeCancelled() {
            log.log("onTradeCancelled")
        }

        override fun onUpdateMasterKeyResult(result: Boolean, hashtable: Hashtable<String, String>) {
            log.log("onUpdateMasterKeyResult")
        }

        override fun onUpdatePosFirmwareResult(updateInformationResult: QPOSService.UpdateInformationResult) {
            log.log("onUpdatePosFirmwareResult")
        }

        override fun onVerifyMifareCardResult(result: Boolean) {
            log.log("onVerifyMifareCardResult")
        }

        override fun onWaitingforData(s: String) {
            log.log("onWaitingforData")
        }

        override fun onWriteBusinessCardResult(result: Boolean) {
            log.log("onWriteBusinessCardResult")
        }

        override fun onWriteGasCardResult(result: Boolean) {
            log.log("onWriteGasCardResult")
        }

        override fun onWriteMifareCardResult(result: Boolean) {
            log.log("onWriteMifareCardResult")
        }

        override fun transferMifareData(s: String) {
            log.log("transferMifareData")
        }

        override fun verifyMifareULData(hashtable: Hashtable<String, String>) {
            log.log("verifyMifareULData")
        }

        override fun writeMifareULData(s: String) {
            log.log("writeMifareULData")
        }

        /**
         * Nothing in this reader reacts to keyboard or PIN-input results.
         */
        override fun onReturnGetKeyBoardInputResult(s: String) {
        }

        override fun onReturnGetPinInputResult(i: Int) {
        }
    }

    companion object {
        /**
         * On the tap path, a cardholder name read from tag 5F20 that equals an entry here is not
         * used.
         */
        private val excludedAids = arrayOf("PAYWAVE/VISA")
    }
}
