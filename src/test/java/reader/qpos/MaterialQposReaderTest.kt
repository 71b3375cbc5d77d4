/*
 * Runs MaterialQposReader under Robolectric against QPOSService in Bluetooth mode, which plays the
 * device side: tests present and remove cards on it and watch the reader's callbacks. Each
 * ReaderResultHandler callback appends a short label to events, and the three read callbacks also
 * keep the CardData in card. await polls events while idling the main looper, since the reader is
 * handed a main-looper Handler. setUp registers a no-op logger and a default configuration in Koin
 * before the reader is built. tearDown closes the reader, removes the card and stops Koin.
 */
package reader.qpos

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderCapabilities
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import bluetooth.ReaderActions
import cardstate.CardController
import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import com.model.ixvaza.model.ChipBinConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.reader.ReaderModel
import connection.ConnectionState
import device.TerminalDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wallet.state.WalletState

/** A card sale through the Qpos reader, the SDK stand-in acting as the connected device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialQposReaderTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The tests call presentCard and removeCard on this service to act as the card side of each
     * transaction.
     */
    private val service = QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH)
    /**
     * Synchronized because callbacks may append from a thread other than the one running the test.
     */
    private val events = java.util.Collections.synchronizedList(mutableListOf<String>())
    private var card: CardData? = null

    // A Visa card: PAN, track 2, name, expiry, service code and its one application.
    private val visa = "5A0841111111111111115F200A4341524C4F532F504F4C" +
        "5F24032812315F3002020157114111111111111111D2812201123456789F" +
        "4F07A00000000310105004564953419F1A020032"

    private val handler = object : ReaderActions.ReaderResultHandler {
        // 125.50 in pesos; the inserted-card test finds it in the EMV tags as 000000012550, the
        // amount in cents padded to twelve digits.
        override val currentAmount = MaterialMoney(125.5, MaterialCurrency("032", "$"))
        // The reader is told this sale needs an inserted card; the tap test still reads through
        // switchToNfc.
        override fun getCardRequirement() = CardController.CardRequirement.REQUIRES_INSERTED
        override fun onDeviceInfo(readerInfo: TerminalDevice?, hasBatteryPercentage: Boolean, isCharging: Boolean) {
            events += "info ${readerInfo?.model}"
        }
        override fun onReaderConfigured(configured: Boolean) { events += "configured $configured" }
        override fun onReaderConnectionFailed(reason: ConnectionState.ConnectionFailure) { events += "failed $reason" }
        override fun onReaderDisconnected() { events += "disconnected" }
        override fun onReaderReset() { events += "reset" }
        override fun onWaitingUser() { events += "waiting" }
        override fun onChipCardInserted() { events += "chip" }
        override fun onChipCardSwiped() { events += "chip swiped" }
        override fun onUnexpectedCardInserted() { events += "unexpected card" }
        override fun onInsertCard() { events += "insert required" }
        override fun onReadFailed() { events += "bad read" }
        override fun onFallback() { events += "fallback" }
        override fun onFallbackNotAvailable() { events += "no fallback" }
        override fun showCardOptions(apps: List<String>) { events += "select $apps" }
        override fun onPinRequested(cardData: CardData?) { events += "pin" }
        override fun onProcessing() { events += "processing" }
        override fun onReadingCard(cardData: CardData) { read("swipe", cardData) }
        override fun startTransaction(cardData: CardData?) { read("emv", cardData) }
        override fun onCardDataReceived(cardData: CardData?) { read("nfc", cardData) }
        override fun onCardNotAccepted() { events += "not accepted" }
        override fun onEmvNotSupported() { events += "emv not accepted" }
        override fun onCardBlocked() { events += "blocked" }
        override fun onTransactionApproved(cardData: CardData?) { events += "approved ${cardData?.maskedPan}" }
        override fun denyTransaction(message: String?) { events += "declined" }
        override fun abortTransaction(message: String?) { events += "terminated" }
        override fun onTransactionAbortedByUser() { events += "cancelled" }
        override fun onTransactionError() { events += "error" }
        override fun onReversal(cardData: CardData?, message: String?) { events += "reversal" }
        override fun abortWithMessage() { events += "non recoverable" }

        // card is set before the label is added, so once await sees the read label, card already
        // holds the data.
        private fun read(kind: String, cardData: CardData?) {
            card = cardData
            events += "$kind read"
        }
    }

    private lateinit var reader: MaterialQposReader

    @Before
    fun setUp() {
        // Discards every log line and reports no length limit.
        val logs = LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        })
        val configuration = AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build()
        // Koin allows one running context, so stopKoin in tearDown is what lets the next test's
        // setUp start it again.
        startKoin { modules(module { single { logs }; single { configuration } }) }
        // Grants the runtime Bluetooth permissions that connecting and scanning require on recent
        // Android versions.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // A default terminal configuration, with a CVM limit of 25.5 and DUKPT PIN encryption,
        // plus reader capabilities registered for the GardazoQposBt model.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(cvmLimit = 25.5, countryCode = "0032"), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT))
            .addPaymentCapabilities(ReaderModel.GardazoQposBt, ReaderCapabilities(true, true, true, false))
            .build()
        reader = MaterialQposReader(
            MaterialCurrency("032", "$"), WalletState.ActiveState.Unlocked, context, Handler(Looper.getMainLooper()),
            readers, true, ChipBinConfig(), handler
        )
    }

    @After
    fun tearDown() {
        reader.close()
        service.removeCard()
        awaitIdle()
        stopKoin()
    }

    /**
     * Twenty rounds of idling the main looper with a 20 ms pause, about 400 ms in all, so work
     * posted from other threads gets to run.
     */
    private fun awaitIdle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Polls for up to 10 seconds, idling the looper every 10 ms, until some event starts with the
     * prefix. Matching is by prefix, so "chip" would also match "chip swiped". On timeout, the
     * assertion message lists every event seen.
     */
    private fun await(event: String) {
        val end = System.currentTimeMillis() + 10_000
        while (events.none { it.startsWith(event) } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no '$event' in $events", events.any { it.startsWith(event) })
    }

    /**
     * With on false the adapter is disabled, the case the not-found test relies on; the address is
     * fixed and the device is named QPOS-1.
     */
    private fun device(on: Boolean): BluetoothDevice {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(on)
        return adapter.getRemoteDevice("00:11:22:33:44:55").also { shadowOf(it).setName("QPOS-1") }
    }

    private fun connect() {
        reader.connectTo(device(true))
        await("info")
        // The first info event must name GardazoQposBt, the model given capabilities in setUp.
        assertEquals("info GardazoQposBt", events.first { it.startsWith("info") })
        assertTrue(reader.isConnected())
    }

    @Test
    fun aTappedCardIsReadAndApproved() {
        connect()
        service.presentCard(QPOSService.CardTradeMode.ONLY_TAP_CARD, visa, null)
        // The card is already presented when the reader switches to contactless, so the read can
        // begin straight away.
        reader.switchToNfc()
        await("nfc read")
        // The masked PAN keeps the first six and last four digits of the card number.
        assertEquals("nfc_emv", card!!.cardDataType)
        assertTrue(card!!.maskedPan.startsWith("411111") && card!!.maskedPan.endsWith("1111"))
        // The host approves: a contactless card is approved by the reader without a second step.
        reader.onOnlineResponse("", TlvResponse("", "8A023030"))
        await("approved")
        // Using last() checks that approval is the final event, with no further step after it.
        assertEquals("approved ${card!!.maskedPan}", events.last())
    }

    /** The reader waits for the card with the sale's amount; the card goes in then and its chip is read. */
    private fun insertCard() {
        connect()
        // The reader starts waiting with the sale amount before the card arrives, and awaitIdle
        // lets that request settle first.
        reader.startWaitingForCard()
        awaitIdle()
        service.presentCard(QPOSService.CardTradeMode.ONLY_INSERT_CARD, visa, null)
        await("chip")
        // The EMV flow starts only once the chip event confirms the card is in.
        reader.startEmvFlowWithInsertedCard()
        await("emv read")
    }

    @Test
    fun anInsertedCardGoesOnlineAndTheIssuerDeclines() {
        insertCard()
        assertTrue(card!!.isEmv)
        assertTrue(card!!.hasEmvTags())
        // The failure message prints the whole tag JSON; the padded 125.50 amount must appear in
        // it.
        assertTrue(card!!.emvData.tagsJson, "000000012550" in card!!.emvData.tagsJson)
        reader.onOnlineResponse("", TlvResponse("", "8A023035"))
        await("declined")
    }

    @Test
    fun anInsertedCardKeepsTheLastDigitOfItsPan() {
        insertCard()
        // The exact form is six digits, six asterisks and the last four, so the final digit of the
        // PAN is not dropped.
        assertEquals("411111******1111", card!!.maskedPan)
    }

    @Test
    fun theReaderTakesItsEmvLimitsOneStepAtATime() {
        connect()
        // Configuration is sent only after connecting; the handler reports the outcome as
        // "configured true".
        reader.configureReader()
        await("configured")
        assertEquals("configured true", events.last())
    }

    @Test
    fun aReaderThatIsNotFoundEndsInANonRecoverableError() {
        reader.connectTo(device(false))
        // The adapter is disabled, so the connection cannot complete and ends in abortWithMessage.
        await("non recoverable")
        assertTrue(!reader.isConnected())
    }

    @Test
    fun aCardCannotBeAskedForBeforeTheReaderIsConnected() {
        reader.switchToNfc()
        await("failed")
        // Compared against the whole list: the failure is the only event, so nothing was started
        // on the reader.
        assertEquals(listOf("failed NotConnected"), events.toList())
    }
}
