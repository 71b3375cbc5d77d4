/*
 * Drives MagicPosReader against the MposService singleton in Bluetooth mode through connecting,
 * presenting a card, the EMV flow and the issuer's answer. Each handler callback is recorded as a
 * short label in events. setUp starts Koin with a logger that copies every message into logs,
 * grants the Bluetooth permissions, enables the adapter and builds the reader. tearDown removes
 * the card, closes the reader and waits for the disconnect log before stopping Koin. Tests use
 * waitUntil for work the reader does on other threads and idle the main looper for work it posts
 * to its handler.
 */
package app.diagnostics

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import app.bluetooth.MposService
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import bluetooth.ReaderActions
import cardstate.CardController
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.model.ixvaza.model.ChipBinConfig
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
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
import testing.waitUntil
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A card sale through the MagicPos reader, the SDK stand-in acting as the connected device. The
 * reader checks the slot and polls off the main thread after a pause, and closes its link after
 * another: the test waits for what it reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicPosReaderTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The same service object for every test; tests present cards through it, and tearDown removes
     * whatever card is left.
     */
    private val service = MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH)
    /**
     * A copy-on-write list, because reader callbacks may append from other threads while the test
     * reads the last entry.
     */
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Filled by the Koin logger set up in setUp; tearDown waits here for the disconnect message.
     */
    private val logs = CopyOnWriteArrayList<String>()
    /**
     * The last card data passed to startTransaction or onCardDataReceived; the approval test reads
     * its fields.
     */
    private var card: CardData? = null
    /**
     * Returned to the reader by getCardRequirement and never changed, so every sale asks for an
     * empty slot. This is why a card left after a decline is reported as unexpected.
     */
    private var requirement = CardController.CardRequirement.REQUIRES_NOT_INSERTED

    /**
     * Each callback appends exactly one label, so tests can compare either events.last() or the
     * whole list.
     */
    private val handler = object : ReaderActions.ReaderResultHandler {
        // 12.5 in currency "032" with the symbol "$", the same currency the reader is built with.
        override val currentAmount = MaterialMoney(12.5, MaterialCurrency("032", "$"))
        override fun getCardRequirement() = requirement
        override fun onDeviceInfo(readerInfo: TerminalDevice?, hasBatteryPercentage: Boolean, isCharging: Boolean) {
            // The model and battery go into the label so connect() can check both in one string.
            events += "info ${readerInfo?.model} ${readerInfo?.batteryPercent}"
        }
        override fun onReaderConfigured(configured: Boolean) { events += "configured" }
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
        override fun onReadingCard(cardData: CardData) { events += "reading" }
        // An EMV read and a swipe both store the card but leave different labels, so tests can
        // tell the two paths apart.
        override fun startTransaction(cardData: CardData?) { card = cardData; events += "emv read" }
        override fun onCardDataReceived(cardData: CardData?) { card = cardData; events += "swipe read" }
        override fun onCardNotAccepted() { events += "not accepted" }
        override fun onEmvNotSupported() { events += "emv not accepted" }
        override fun onCardBlocked() { events += "blocked" }
        // The masked PAN is part of the label so the approval test checks which card was approved.
        override fun onTransactionApproved(cardData: CardData?) { events += "approved ${cardData?.maskedPan}" }
        override fun denyTransaction(message: String?) { events += "declined" }
        override fun abortTransaction(message: String?) { events += "terminated" }
        override fun onTransactionAbortedByUser() { events += "cancelled" }
        override fun onTransactionError() { events += "error" }
        override fun onReversal(cardData: CardData?, message: String?) { events += "reversal" }
        override fun abortWithMessage() { events += "non recoverable" }
    }

    private lateinit var reader: MagicPosReader

    /**
     * Runs everything queued on the main looper, including what the reader posts to the Handler it
     * is given in setUp.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // Koin's global context can be started only once at a time, so each setUp start is matched
        // by stopKoin in tearDown.
        startKoin { modules(module { single { LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) { logs += message }
            override fun hasMessageLengthLimit() = false
        }) } }) }
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The reader gets the main-thread handler, a default terminal configuration using DUKPT, a
        // default ChipBinConfig and the recording handler.
        reader = MagicPosReader(
            MaterialCurrency("032", "$"), context, Handler(Looper.getMainLooper()),
            ReaderConfigurations.ReaderConfigurationsBuilder()
                .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build(), true, ChipBinConfig(), handler
        )
    }

    @After
    fun tearDown() {
        // The card is removed before closing because the service outlives the test, and a card
        // left in the slot would reach the next test.
        service.removeCard()
        reader.close()
        // Closing disconnects only after a pause, so the test waits for the log before stopKoin
        // takes the logger away.
        waitUntil { logs.any { "disconnectBluetooth called" in it } }
        stopKoin()
    }

    private fun connect() {
        // Connection work is posted to the handler; after idling, the reader reports only the
        // device info.
        reader.connectTo(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"))
        idle()
        assertTrue(reader.isConnected())
        // The exact list also proves that no other callback fired while connecting.
        assertEquals(listOf("info GardazoMagicPos 100.0"), events)
    }

    @Test
    fun anInsertedCardGoesOnlineAndIsApproved() {
        connect()
        reader.startWaitingForCard()
        service.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        // The card is read on another thread, so the test polls until the insertion is reported
        // before starting the EMV flow.
        waitUntil { events.last() == "chip" }
        // The EMV flow starts only after "chip", and idling delivers startTransaction, which fills
        // card.
        reader.startEmvFlowWithInsertedCard()
        idle()
        assertEquals("emv", card!!.cardDataType)
        // From PAN 4761739001010119, the first six and last four digits are kept:
        // 476173******0119.
        assertEquals("476173******0119", card!!.maskedPan)
        assertEquals("A0000000031010", card!!.emvData.cardAid!!.aid)
        assertTrue(card!!.secondaryTrackData != null)
        // The response given here leads to approval, which is reported with the same masked PAN.
        reader.onOnlineResponse("", TlvResponse("", "8A023030"))
        idle()
        assertEquals("approved 476173******0119", events.last())
    }

    @Test
    fun theIssuerDeclinesAndACardLeftInTheSlotIsRefused() {
        connect()
        reader.startWaitingForCard()
        service.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, null)
        waitUntil { events.last() == "chip" }
        reader.startEmvFlowWithInsertedCard()
        idle()
        // With this response the reader reports a decline instead of an approval.
        reader.onOnlineResponse("", TlvResponse("", "8A023035"))
        idle()
        assertEquals("declined", events.last())
        // The next sale asks for no card in the slot: the one still there is reported.
        reader.startWaitingForCard()
        // The card from the declined sale is still in the slot while the requirement asks for
        // none, so the reader reports it as unexpected.
        waitUntil { events.last() == "unexpected card" }
    }

    @Test
    fun noCardBeforeTheReadersTimeIsABadRead() {
        connect()
        reader.startWaitingForCard()
        // The reader's 90 s run out once the poll has started.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91)); events.last() == "bad read" }
    }

    @Test
    fun aCardCannotBeAskedForBeforeTheReaderIsConnected() {
        // Without connect(), the failure is reported synchronously, so no idle or wait is needed
        // before the check.
        reader.startWaitingForCard()
        assertEquals(listOf("failed NotConnected"), events)
    }

    /**
     * CHIP_CARD is one hex string split over two literals and joined at compile time.
     */
    companion object {
        // PAN 4761739001010119, name, expiry, service code, one application (AID and label).
        const val CHIP_CARD = "5A0847617390010101195F200E5052554542412F5441524A4554415F24032512315F30020201" +
            "4F07A0000000031010500C56495341204352454449544F"
    }
}
