/*
 * Drives MagicPosHardwareReader through connecting, reading a chip card, the online step, timeouts
 * and a firmware update. The MposService object is handed to the reader stack and also used by the
 * tests, which present or remove a card on it while the reader waits. Every reader call returns
 * LiveData of Operation, and the settled helper observes it and reads the last value after
 * draining the main looper. Each test starts from a reader connected in connect and ends with the
 * card removed and the reader disconnected, so no card or connection carries into the next test.
 */
package com.ixvaza.reader.magicpos.hardware

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.bluetooth.MposService
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.ISO4217Code
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.MaterialMoney
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.NormalDevice
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.magicpos.configuration.MagicPosConfig
import com.ixvaza.reader.magicpos.wrapper.MagicPosServiceAdapter
import com.ixvaza.reader.magicpos.wrapper.MagicPosServiceWrapper
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderTransactionRequest
import java.io.InputStream
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A card sale through the MagicPos hardware reader, the SDK stand-in acting as the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicPosHardwareReaderTest {

    /**
     * This object goes into the wrapper below and is also used directly by the tests to present
     * and remove cards, so both sides act on one device.
     */
    private val service = MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH)
    /**
     * The logger drops every message and reports no length limit, so logging has no effect on the
     * test.
     */
    private val logs = LogContextFactory(object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    })
    /**
     * Only convertToString for BigDecimalMoney is implemented: it moves the decimal point two
     * places right, so 12.50 becomes 1250. The other overloads throw, so any call into them fails
     * the test.
     */
    private val cents = object : MoneyConverter {
        override fun convertToString(money: BigDecimalMoney) = money.moneyAmount.movePointRight(2).toPlainString()
        override fun convertToString(money: MaterialMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: BigDecimalMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: MaterialMoney) = throw UnsupportedOperationException()
    }
    /**
     * The adapter gets a Handler on the main looper, and the reader gets a scope on the unconfined
     * dispatcher, which starts coroutines on the calling thread; draining the main looper is then
     * enough to settle most calls.
     */
    private val reader = MagicPosHardwareReader(
        MagicPosServiceAdapter(
            MagicPosServiceWrapper(service, RuntimeEnvironment.getApplication()), logs, cents,
            Handler(Looper.getMainLooper())
        ),
        CoroutineScope(Dispatchers.Unconfined),
        logs
    )
    /**
     * A sale that accepts chip, swipe and contactless with a card wait of 10000 ms, which the
     * timeout test relies on; its 12.50 amount becomes 1250 through the converter above.
     */
    private val sale = ReaderTransactionRequest.Builder()
        .withChip().withSwipe().withNfc()
        .withTimeoutInMillis(10_000)
        .withAmount(BigDecimalMoney(BigDecimal("12.50"), MaterialCurrency(ISO4217Code("032", "ARS"), "$", "Peso", "Peso", 1.0)))
        .withTransactionType(TransactionType.Sale)
        .build()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Observes forever, drains the looper and returns the last value delivered, or null when the
     * LiveData emitted nothing by then.
     */
    private fun <T> LiveData<Operation<ReaderError, T>>.settled(): Operation<ReaderError, T>? {
        var last: Operation<ReaderError, T>? = null
        observeForever { last = it }
        idle()
        return last
    }

    @Before
    fun connect() {
        // Bluetooth is switched on through the Robolectric shadow before connecting over it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val device = NormalDevice(DeviceId("M1"), "Lector", DeviceType.MagicPos, DeviceConnectionStrength(3))
        // Connecting must settle to Success here, so a failed connect stops each test at setup
        // rather than inside its own steps.
        val connected = reader.connectToDevice(ScanData(device, ConnectionInterface.Bluetooth("00:11:22:33:44:55"))).settled()
        assertTrue(connected is Operation.Success)
    }

    @After
    fun disconnect() {
        // Removing the card before disconnecting keeps an inserted card from reaching the next
        // test.
        service.removeCard()
        reader.disconnect().settled()
    }

    /**
     * Shared start of the chip tests: begin the sale, insert the chip card with PIN 1234, expect
     * Inserted, then start EMV and cast the result to MustGoOnline. Any other outcome throws a
     * cast exception and fails the calling test.
     */
    private fun insertChipAndGoOnline(): ReadCardResult.Emv.Chip.MustGoOnline {
        val read = reader.startReaderTransaction(sale)
        // The card is presented after startReaderTransaction, so the reader is already waiting
        // when it arrives.
        service.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        assertSame(ReadCardResult.Emv.Chip.Inserted, (read.settled() as Operation.Success).value)
        return (reader.startChipEmv().settled() as Operation.Success).value as ReadCardResult.Emv.Chip.MustGoOnline
    }

    @Test
    fun chipSaleFromAmountToApprovedResult() {
        val online = insertChipAndGoOnline()
        // The masked number keeps the first six and last four digits of the card number, with the
        // digits in between shown as asterisks.
        assertEquals("476173******0119", online.card.maskedPan)
        // PIN data is expected because the card was presented together with a PIN.
        assertNotNull(online.card.pinData)

        // With the tlv8ASuccess response the chip flow must finish as Approved and still carry the
        // same masked card.
        val result = reader.continueChipProcessWithOnlineResult(ServerTlvResponse("", ServerTlvResponse.tlv8ASuccess)).settled()
        val approved = (result as Operation.Success).value as ReadCardResult.Emv.Chip.OnlineResult.Approved
        assertEquals("476173******0119", approved.card.maskedPan)
    }

    @Test
    fun issuerRefusalEndsDeclined() {
        insertChipAndGoOnline()
        // The same flow with the tlv8A_OnlineDeclined response must end in a Declined result, not
        // an error.
        val result = reader.continueChipProcessWithOnlineResult(ServerTlvResponse("", ServerTlvResponse.tlv8A_OnlineDeclined)).settled()
        assertTrue((result as Operation.Success).value is ReadCardResult.Emv.Chip.OnlineResult.Declined)
    }

    @Test
    fun noCardBeforeTheTimeoutFailsTheRead() {
        // Nothing is presented, so the read can only end through the 10000 ms timeout set in the
        // request.
        val read = reader.startReaderTransaction(sale)
        var last: Operation<ReaderError, ReadCardResult>? = null
        read.observeForever { last = it }
        // The observer is attached before advancing the looper clock by ten seconds, the request's
        // timeout, so the Timeout error it produces is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(ReaderErrorType.Timeout, (last as Operation.Error).error.type)
    }

    @Test
    fun cardPulledBeforeTheFinalReadFailsTheEmvFlow() {
        insertChipAndGoOnline()
        // The result LiveData is taken before the card is removed but observed only afterwards, so
        // the removal happens while the final chip step is pending.
        val result = reader.continueChipProcessWithOnlineResult(ServerTlvResponse("", ServerTlvResponse.tlv8ASuccess))
        service.removeCard()
        assertTrue(result.settled() is Operation.Error)
    }

    @Test
    fun afterAFirmwareUpdateTheReaderReportsTheWrittenVersion() {
        // The firmware file's stream is a single text line; the version later reported by getInfo
        // must match the one in it.
        val image = object : FileWrapper {
            override val name = "magicpos.bin"
            override fun asInputStream() = "MAGICPOS FW 1.01.3\n".byteInputStream()
            override fun readAndClose(readFn: (InputStream) -> Unit) = asInputStream().use(readFn)
        }
        // The reader restarts with the new image and the app reconnects to it before the update ends.
        var updated: Operation<ReaderError, Unit>? = null
        reader.configureFirmwareWithFile(MagicPosConfig.FirmwareFileConfig(image)).observeForever { updated = it }
        // Both looper time and real time must pass for the update to finish here: each round
        // advances the looper 100 ms and sleeps 20 ms, stopping on Success or after 15000 ms of
        // wall time.
        val until = System.currentTimeMillis() + 15_000
        while (updated !is Operation.Success && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The message prints the last operation, so a failure shows which error or state the
        // update ended in.
        assertTrue("$updated", updated is Operation.Success)
        val info = reader.getInfo().settled()
        // The firmware string in the reader info must equal the version written from the file.
        assertEquals("$info", "1.01.3", (info as Operation.Success).value.firmware)
    }

    companion object {
        // PAN 4761739001010119, track 2, name, expiry, service code, cryptogram, one application.
        const val CHIP_CARD = "5A084761739001010119" + "57104761739001010119D25122010000000F" +
            "5F200E5052554542412F5441524A455441" + "5F2403251231" + "5F30020201" + "9F26081122334455667788" +
            "4F07A0000000031010" + "500C56495341204352454449544F"
    }
}
