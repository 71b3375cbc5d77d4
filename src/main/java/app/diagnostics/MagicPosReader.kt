package app.diagnostics

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.bluetooth.BluetoothConnector
import app.bluetooth.MposService
import app.payment.card.CardAidInfo
import app.payment.card.CardData
import app.payment.card.TrackData
import app.payment.hex.HexConverter
import app.payment.tlv.TlvResponse
import app.terminal.config.CardReadConfiguration
import app.terminal.config.ReaderConfigurations
import bluetooth.ReaderActions
import bluetooth.ReaderActions.ReaderResultHandler
import cardstate.CardController
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.model.ixvaza.model.ChipBinConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.reader.ReaderModel
import connection.ConnectionState
import device.TerminalDevice
import model.MaterialMoneyHelper
import org.koin.java.KoinJavaComponent
import tlv.TLV
import tlv.TlvParser
import java.util.Hashtable

/**
 * The MagicPos Bluetooth reader as the card payment drives it, over the reader's SDK
 * ([MposService]): connection, reader info, card polling (swipe, chip, tap), the chip's EMV steps
 * and the issuer's answer. Every result goes to [callback], over the handler given.
 */
class MagicPosReader(
    private val currency: MaterialCurrency,
    private val context: Context,
    uiThreadHandler: Handler?,
    internal val configurationGroup: ReaderConfigurations,
    private val isPayment: Boolean,
    private val cardReaderSettings: ChipBinConfig,
    resultHandler: ReaderResultHandler
) : ReaderActions {

    /**
     * The payment as the reader's steps see it: the handler given, with the card the payment's
     * state asks for, the kind of trade, and the two ways a card check ends without a read.
     */
    interface ReaderCallbackListener : ReaderResultHandler {
        val requirement: CardController.CardRequirement

        val transactionType: MposService.TradeType

        fun cancel()

        fun requestReset()
    }

    private val handler: Handler = uiThreadHandler ?: Handler(Looper.getMainLooper())
    internal val callback: ReaderCallbackListener = PaymentListener(resultHandler)
    internal val pos: MposService = MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH)
    internal val posStateOf: BluetoothConnector = DeviceLink()
    internal val logger: LogContext = KoinJavaComponent.inject<LogContextFactory>(LogContextFactory::class.java)
        .value
        .getLogContext("MagicPosReader", LogLevel.Debug, null)
    private var device: BluetoothDevice? = null
    private var connected = false
    private var emvAutoSelection = true
    private var transactionData: CardData? = null

    override val connectedReaderDevice: BluetoothDevice?
        get() = device

    init {
        pos.bindContext(context)
        pos.initListener(handler, Listener())
    }

    override fun setReaderDevice(device: BluetoothDevice) {
        this.device = device
    }

    override fun connectTo(bluetoothDevice: BluetoothDevice) {
        logger.start("connectTo", BluetoothDeviceLog(bluetoothDevice))
        device = bluetoothDevice
        pos.connectWithRetry(true, 1000, 0, bluetoothDevice.address)
    }

    override fun isConnected(): Boolean = connected

    /**
     * Connected and not in the middle of a card flow.
     */
    override fun isAvailable(): Boolean = connected && transactionData == null

    override fun getPosInfo() = pos.getPosInfo()

    /**
     * This reader sends no configuration of its own: its state is logged and it is ready.
     */
    override fun configureReader() {
        logger.start("configureReader", PosStateStartLogger(posStateOf, false))
        callback.onReaderConfigured(true)
    }

    override fun setEmvAutoSelection(enabled: Boolean) {
        emvAutoSelection = enabled
    }

    /**
     * The card poll takes swipes and inserted cards; a tap is its own step ([switchToNfc]).
     */
    override fun enableCardFlow(enabled: Boolean) {}

    /**
     * Sets the amount, then checks the slot against the payment's card requirement and polls for
     * a card for 90 s ([CardPollAction], off the caller's thread: it pauses first).
     */
    override fun startWaitingForCard() {
        if (!connected) {
            callback.onReaderConnectionFailed(ConnectionState.ConnectionFailure.NotConnected)
            return
        }
        transactionData = null
        setAmount()
        runInBackground(CardPollAction(this, pos.queryDeviceStatus()))
    }

    override fun switchToNfc() {
        pos.setCardMode(MposService.CardInputMode.ONLY_TAP_CARD)
        pos.doPollCard(90)
    }

    override fun switchToEmvSwipe() {
        pos.setCardMode(MposService.CardInputMode.ONLY_SWIPE_CARD)
        pos.doPollCard(90)
    }

    /**
     * The EMV steps run with the inserted card for the payment's current amount; a card read before
     * is dropped.
     */
    override fun startEmvFlowWithInsertedCard() {
        transactionData = null
        setAmount()
        pos.startTrade(MposService.StartMode.START)
    }

    override fun continueEmvFlowWithApp(options: List<String>, index: Int) = pos.setUiState(index)

    /**
     * The host asked again for the card's PIN: the reader asks for it when [askPin], else the
     * payment is denied with the host's message.
     */
    override fun continueWithPinCheck(askPin: Boolean, serverMessage: String, cardData: CardData?) {
        if (cardData == null) {
            callback.abortWithMessage()
        } else if (askPin) {
            callback.onPinRequested(cardData)
        } else {
            callback.denyTransaction(serverMessage)
        }
    }

    /**
     * A chip card takes the host's answer and decides; any other card (a swipe, a tap) ends with the
     * host's approval, as the QPOS reader ends it.
     */
    override fun onOnlineResponse(message: String?, response: TlvResponse?) {
        response?.let { logger.start("onOnlineResponse", ServerMessageStartLogger(message.orEmpty(), it)) }
        if (transactionData?.isEmv == false) {
            Listener().onRequestTransactionResult(MposService.TransactionResult2.APPROVED)
            return
        }
        pos.sendOnlineResult(response?.getTlvData() ?: "8A025A33")
    }

    override fun requestReset() = reset()

    /**
     * The reader stops and no card is held; it reports its own reset through [MposService.ErrorCode.DEVICE_RESET].
     */
    override fun reset() {
        pos.resetPosStatus()
        transactionData = null
    }

    override fun finish() {
        pos.resetPosStatus()
        transactionData = null
    }

    /**
     * The link closes after a pause ([DelayedPollFirst]), off the caller's thread.
     */
    override fun disconnect() = runInBackground(DelayedPollFirst(this))

    override fun release() = finish()

    override fun close() {
        finish()
        disconnect()
    }

    internal fun pauseMillis(millis: Long) {
        SystemClock.sleep(millis)
    }

    private fun runInBackground(action: () -> Unit) {
        Thread { action() }.start()
    }

    /**
     * How this reader reads cards for its operation (a payment, or a refund or annulment).
     */
    internal fun getReaderConfig(): CardReadConfiguration =
        if (isPayment) configurationGroup.getPaymentConfiguration(readerModel())
        else configurationGroup.getNonPaymentConfiguration(readerModel())

    /**
     * The chip's request for the host: its card starts the transaction, or the reader is told
     * the host could not be reached.
     */
    internal fun handleOnlineRequest(tlvString: String) {
        logger.start("onRequestOnlineProcess", TlvBlock(tlvString))
        val card = tlvCard("emv", tlvString)
        if (card == null) {
            onOnlineResponse("", TlvResponse("", "8A025A31"))
            return
        }
        transactionData = card
        callback.startTransaction(card)
    }

    /**
     * The sale's amount in cents with no leading zeros, in the currency's numeric code.
     */
    private fun setAmount() {
        val amount = callback.currentAmount
        val digits = Regex("\\D").replace(MaterialMoneyHelper.asString(amount), "")
        val withDecimals = when (amount.currency.exponent) {
            MaterialCurrency.Exponent.ZERO -> digits + "00"
            MaterialCurrency.Exponent.TWO -> digits
        }
        val readerAmount = Regex("^0+(?!$)").replaceFirst(withDecimals, "")
        logger.start("setAmount", AmountDetailsBlock(amount, readerAmount, "0", amount.currency.code, callback))
        pos.setAmount(readerAmount, "0", amount.currency.code, callback.transactionType)
    }

    private fun readerModel(): ReaderModel = ReaderModel.GardazoMagicPos

    /**
     * A read card from the reader's swipe fields (hex coded text, track 2 and its KSN).
     */
    private fun swipeCard(fields: Hashtable<String, String>): CardData? {
        val maskedPan = fields["maskedPan"]?.let { HexConverter.hexToAscii(it) } ?: return null
        val track2 = fields["track2"] ?: return null
        return CardData(
            "swipe", maskedPan, fields["cardExpiryDate"]?.let { HexConverter.hexToAscii(it) },
            fields["cardHolder"]?.let { HexConverter.hexToAscii(it) }, fields["serviceCode"]?.let { HexConverter.hexToAscii(it) },
            TrackData(track2, fields["trackKsn"] ?: ""), null, null
        )
    }

    /**
     * A chip or contactless card from the reader's TLV: C4 masked PAN (F for hidden digits),
     * C2 track 2 (when the card has one) with its KSN in C0, C7 PIN block, 50 the application's label, 4F or 84 its AID.
     */
    private fun tlvCard(type: String, tlvString: String): CardData? {
        val tags: List<TLV> = TlvParser.builderTlvList(tlvString)
        fun tag(name: String) = tags.firstOrNull { it.tag.equals(name, true) }?.value
        val maskedPan = tag("C4")?.let { HexConverter.hexToAscii(it).trimEnd('F').replace('F', '*') }
            ?: return null
        val label = tag("50")?.let { HexConverter.hexToAscii(it) }
        val aid = tag("4F") ?: tag("84") ?: ""
        val card = CardData(
            type, maskedPan, tag("5F24")?.take(4), tag("5F20")?.let { HexConverter.hexToAscii(it) },
            tag("5F30")?.takeLast(3), TrackData(tag("C2") ?: "", tag("C0") ?: ""), CardAidInfo(aid, label),
            tags.filter { !it.tag.startsWith("C") }
        )
        tag("C7")?.let { card.setPinData(TrackData(it, tag("C1") ?: "")) }
        return card
    }

    private inner class PaymentListener(handler: ReaderResultHandler) : ReaderCallbackListener, ReaderResultHandler by handler {
        override val requirement: CardController.CardRequirement
            get() = getCardRequirement()

        override val transactionType: MposService.TradeType
            get() = if (isPayment) MposService.TradeType.GOODS else MposService.TradeType.REFUND

        /** A card is in the slot when the payment wants none. */
        override fun cancel() = onUnexpectedCardInserted()

        /** No card is in the slot when the payment wants one inserted. */
        override fun requestReset() = onInsertCard()
    }

    private inner class DeviceLink : BluetoothConnector {
        override fun getPosState() =
            if (connected) ConnectionState.Status.Connected else ConnectionState.Status.Disconnected

        /** The card check ended without a read: the device stops and no card is held. */
        override fun onDeviceDisconnected() {
            pos.resetPosStatus()
            transactionData = null
        }

        override fun disconnect() {
            pos.disconnectBluetooth()
            logger.start("disconnectBluetooth called")
        }
    }

    private inner class Listener : MposService.MposListener {
        override fun onRequestMposConnected() {
            logger.start("onRequestMposConnected", NullableBluetoothStartLogger(device))
            connected = true
            device?.let { pos.getPosInfo() }
        }

        override fun onRequestMposDisconnected() {
            connected = false
            callback.onReaderDisconnected()
        }

        override fun onRequestNoMposDetected() {
            connected = false
            callback.onReaderConnectionFailed(ConnectionState.ConnectionFailure.NotConnected)
        }

        /**
         * Battery comes as hex coded text of a percentage.
         */
        override fun onMposInfoResult(hashtable: Hashtable<String, String>) {
            val battery = hashtable["batteryPercentage"]?.let { HexConverter.hexToAscii(it).toDoubleOrNull() }
            val info = TerminalDevice(
                device?.name ?: "", (battery ?: 0.0) / 100, readerModel(), device?.address ?: "", true, true,
                hashtable["firmwareVersion"], hashtable["hardwareVersion"]?.let { HexConverter.hexToAscii(it) }
            )
            callback.onDeviceInfo(info, battery != null, hashtable["isCharging"] == "true")
        }

        override fun onRequestSetAmount() {
            setAmount()
        }

        override fun onDoPollCardResult(
            doPollCardResult: MposService.CardPollResult, cardResult: Hashtable<String, String>?
        ) {
            when (doPollCardResult) {
                MposService.CardPollResult.ICC -> callback.onChipCardInserted()
                MposService.CardPollResult.MCR -> {
                    val card = cardResult?.let { swipeCard(it) }
                    if (card == null) callback.onReadFailed() else {
                        transactionData = card
                        callback.onCardDataReceived(card)
                    }
                }
                MposService.CardPollResult.NFC_ONLINE -> {
                    val card = cardResult?.get("iccData")?.let { tlvCard("nfc_emv", it) }
                    if (card == null) callback.onReadFailed() else {
                        transactionData = card
                        callback.onCardDataReceived(card)
                    }
                }
                MposService.CardPollResult.NFC_DECLINED -> callback.denyTransaction("NFC DECLINED")
                MposService.CardPollResult.TERMINATED -> callback.abortTransaction(null)
                else -> callback.onReadFailed()
            }
        }

        override fun onRequestSelectEmvApp(appsAsciiHex: ArrayList<String>) {
            logger.start("onRequestSelectEmvApp", StringListBlock(appsAsciiHex))
            if (emvAutoSelection) pos.setUiState(0) else callback.showCardOptions(appsAsciiHex)
        }

        override fun onRequestDisplay(display: MposService.DisplayMessage) {
            logger.start("onRequestDisplay", MessageBlock(display.name))
            when (display) {
                MposService.DisplayMessage.INPUT_PIN -> transactionData?.let { callback.onPinRequested(it) }
                MposService.DisplayMessage.PROCESSING -> callback.onProcessing()
                else -> {}
            }
        }

        override fun onRequestOnlineProcess(tlvString: String) = ShowMessageAction(this@MagicPosReader, tlvString)()

        override fun onRequestTransactionResult(transactionResult: MposService.TransactionResult2) {
            val card = transactionData
            transactionData = null
            when (transactionResult) {
                MposService.TransactionResult2.APPROVED -> callback.onTransactionApproved(card)
                MposService.TransactionResult2.DECLINED -> callback.denyTransaction(null)
                MposService.TransactionResult2.CANCEL -> callback.onTransactionAbortedByUser()
                MposService.TransactionResult2.CARD_BLOCKED_OR_NO_EMV_APPS -> callback.onCardBlocked()
                MposService.TransactionResult2.CARD_NOT_SUPPORTED -> callback.onEmvNotSupported()
                MposService.TransactionResult2.FALLBACK -> {
                    logger.start("onRequestTransactionResult: FALLBACK", FallbackLogger(this@MagicPosReader))
                    callback.onFallback()
                }
                MposService.TransactionResult2.NOT_ICC -> callback.onReadFailed()
                else -> callback.abortTransaction(null)
            }
        }

        override fun onReturnReversalData(tlv: String) {
            callback.onReversal(transactionData, null)
        }

        override fun onRequestWaitingUser() {
            callback.onWaitingUser()
        }

        override fun onError(error: MposService.ErrorCode) {
            logger.start("onError", TextBlock(error.name))
            when (error) {
                MposService.ErrorCode.DEVICE_RESET -> callback.onReaderReset()
                MposService.ErrorCode.TIMEOUT -> callback.onReadFailed()
                else -> callback.onTransactionError()
            }
        }
    }
}
