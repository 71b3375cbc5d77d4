/*
 * Tests MposReader's status changes and result mapping over a HardwareReader whose answers are
 * fields set per test, each returned as an already-filled MutableLiveData. Values arrive while
 * observeForever runs, so latest reads them without draining any looper. A sale calls connect,
 * prepareForProcessing and startWaitingCard in that order. startWaitingCard combines the
 * hardware's card wait and chip start into either an error or a MustGoOnline, which then continues
 * with the issuer's response.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.ISO4217Code
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.reader.DeviceConnectionStrength
import com.ixvaza.cps.model.model.reader.DeviceId
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.reader.NormalDevice
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import testing.InstantTasks

/** A chip sale through MposReader, with the reader hardware answering as the test sets it. */
class MposReaderTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * The card the hardware hands back at the online step; the approved test checks that the
     * reader passes on this same instance.
     */
    private val card = TransactionCard.Emv(
        CardReadMode.Chip, "476173******0010", "2712", null, "201", SupportedCardBrand.VISA,
        EncryptedData("track"), null, null, CvmResult.PIN
    )

    /**
     * Each operation the sale uses is a field a test can replace before calling it. The defaults
     * give a successful connect and card insertion but an EMV read error at chip start, so a test
     * that does not set startEmv ends in that error.
     */
    private class Hardware : HardwareReader {
        var connect: Operation<ReaderError, Unit> = Operation.Success(Unit)
        var waitCard: Operation<ReaderError, ReadCardResult> = Operation.Success(ReadCardResult.Emv.Chip.Inserted)
        var startEmv: Operation<ReaderError, ReadCardResult> = Operation.Error(ReaderError(ReaderErrorType.EmvReadError))
        // The online step defaults to an EmvError, so a test that reaches it must set this first.
        var online: Operation<ReaderError, ReadCardResult> = Operation.Error(ReaderError(ReaderErrorType.EmvError))

        // A MutableLiveData built with a value holds it at once, so an observer receives it as
        // soon as it observes.
        private fun <T> live(value: Operation<ReaderError, T>): LiveData<Operation<ReaderError, T>> = MutableLiveData(value)
        // Operations that no test here reaches answer with an Other error.
        private fun <T> unused(): LiveData<Operation<ReaderError, T>> = live(Operation.Error(ReaderError(ReaderErrorType.Other)))

        override fun connectToDevice(scanData: ScanData) = live(connect)
        override fun getInfo() = live<ReaderInfo>(Operation.Success(ReaderInfo(serial = "S1", firmware = "1.0", hardwareVersion = "A", model = ReaderModel.UrovoSmartPos)))
        override fun prepareForProcessing(readerConfiguration: ReaderConfiguration) = live<Unit>(Operation.Success(Unit))
        // The request's content is ignored; every card wait returns the waitCard field.
        override fun startReaderTransaction(request: ReaderTransactionRequest) = live(waitCard)
        override fun stopWaitingForCard() = unused<Unit>()
        override fun startChipEmv() = live(startEmv)
        override fun continueEmvProcessWithApp(emvApp: EmvApp) = unused<ReadCardResult>()
        override fun continueChipProcessWithOnlineResult(data: ServerTlvResponse) = live(online)
        override fun readNfcCardTerminated() = unused<ReadCardResult>()
        override fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse) = unused<Unit>()
        override fun stopEmv() = unused<Unit>()
        override fun requestSwipePin(swipeResult: ReadCardResult.Swipe) = unused<ReadCardResult>()
        override fun disconnect() = unused<Unit>()
        override fun tryAgain() = unused<ReadCardResult>()
    }

    private val hardware = Hardware()

    // Built on first use, after runOnTestThread: the reader posts its first status when created.
    private val reader by lazy {
        MposReader(
        ScanData(
            NormalDevice(DeviceId("D1"), "Lector", DeviceType.SmartPos, DeviceConnectionStrength(3)),
            ConnectionInterface.Serial
        ),
        hardware,
        object : SwipePinDecider {
            // The decider answers false at once, so no swipe PIN is ever requested; only chip
            // sales run in these tests.
            override fun decide(card: TransactionCard.Magnetic, callback: (Boolean) -> Unit) = callback(false)
        },
        LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        })
        )
    }

    private val request = ReaderTransactionRequest.Builder()
        .withChip()
        .withAmount(BigDecimalMoney(BigDecimal("10.50"), MaterialCurrency(ISO4217Code("152", "CLP"), "$", "Peso", "Peso", 1.0)))
        .withTransactionType(TransactionType.Sale)
        .build()

    /**
     * Returns the value delivered during observeForever itself, or null if the LiveData had none
     * yet; a value set later is not returned.
     */
    private fun <T> LiveData<T>.latest(): T? {
        var value: T? = null
        observeForever { value = it }
        return value
    }

    /**
     * The calls must come in this order: without prepareForProcessing, startWaitingCard fails with
     * InvalidOperationForCurrentState, as a test below shows.
     */
    private fun startSale(): Operation<ReaderError, ReaderResult>? {
        reader.connect().latest()
        reader.prepareForProcessing(ReaderConfiguration.Builder().build()).latest()
        return reader.startWaitingCard(request).latest()
    }

    /**
     * Sets chip start to MustGoOnline, runs the sale, checks the reader is Processing while it
     * waits for the issuer, then continues with a response whose approved flag and TLV follow the
     * argument.
     */
    private fun goOnline(approved: Boolean): Operation<ReaderError, ReaderResult>? {
        hardware.startEmv = Operation.Success(ReadCardResult.Emv.Chip.MustGoOnline(card))
        val mustGoOnline = (startSale() as Operation.Success).value as ReaderResult.MustGoOnline
        assertTrue(reader.lastStatus is ReaderStatus.Connected.Processing)
        val response = ReaderResponse(ServerTlvResponse("", if (approved) "8A023030" else "8A023035"), approved)
        return mustGoOnline.continueWithOnlineResult(response).latest()
    }

    @Test
    fun aConnectedReaderIsIdleAndAFailedConnectionLeavesItNotConnected() {
        reader.connect().latest()
        assertTrue(reader.lastStatus is ReaderStatus.Connected.Idle)

        // A second reader on the same device with its own Hardware whose connect fails, so the
        // failure does not touch the first reader.
        val other = MposReader(reader.run { ScanData(device, ConnectionInterface.Serial) }, Hardware().apply {
            connect = Operation.Error(ReaderError(ReaderErrorType.ConnectionError))
        }, object : SwipePinDecider {
            override fun decide(card: TransactionCard.Magnetic, callback: (Boolean) -> Unit) = callback(false)
        }, LogContextFactory(object : Logger {
            override fun log(level: Int, title: String, message: String) = Unit
            override fun hasMessageLengthLimit() = false
        }))
        val result = other.connect().latest()
        assertEquals(ReaderErrorType.ConnectionError, (result as Operation.Error).error.type)
        // After a failed connect the status must be the NotConnected object itself, checked by
        // identity.
        assertSame(ReaderStatus.NotConnected, other.lastStatus)
    }

    @Test
    fun aCardCannotBeReadBeforeTheReaderIsPrepared() {
        reader.connect().latest()
        val result = reader.startWaitingCard(request).latest()
        // A connected reader that was never prepared rejects the card wait without asking the
        // hardware.
        assertEquals(ReaderErrorType.InvalidOperationForCurrentState, (result as Operation.Error).error.type)
    }

    @Test
    fun anApprovedChipSaleEndsApprovedWithTheCardAndTheReaderIdle() {
        hardware.online = Operation.Success(ReadCardResult.Emv.Chip.OnlineResult.Approved(card))
        val decision = (goOnline(approved = true) as Operation.Success).value
        // The Approved decision must carry the exact card instance from the hardware result, and
        // the reader returns to Idle once the decision is made.
        assertSame(card, (decision as ReaderResult.CardDecision.Approved).card)
        assertTrue(reader.lastStatus is ReaderStatus.Connected.Idle)
    }

    @Test
    fun aDeclinedChipSaleEndsDeclinedWithTheReversalData() {
        val reversal = EncryptedData("reverso")
        hardware.online = Operation.Success(ReadCardResult.Emv.Chip.OnlineResult.Declined(reversal))
        val decision = (goOnline(approved = false) as Operation.Success).value
        // The Declined decision passes on the hardware's reversal data by identity and also leaves
        // the reader Idle.
        assertSame(reversal, (decision as ReaderResult.CardDecision.Declined).encryptedData)
        assertTrue(reader.lastStatus is ReaderStatus.Connected.Idle)
    }

    @Test
    fun aChipErrorOrATimeoutReturnsTheErrorAndTheReaderToIdle() {
        // With startEmv left at its default error, the sale fails at chip start and the reader
        // falls back to Idle.
        val emvError = startSale()
        assertEquals(ReaderErrorType.EmvReadError, (emvError as Operation.Error).error.type)
        assertTrue(reader.lastStatus is ReaderStatus.Connected.Idle)

        hardware.waitCard = Operation.Error(ReaderError(ReaderErrorType.Timeout))
        // Because the failed sale left the reader Idle and not prepared, it must be prepared again
        // before the second wait, which then fails earlier, at the card wait, with Timeout.
        reader.prepareForProcessing(ReaderConfiguration.Builder().build()).latest()
        val timeout = reader.startWaitingCard(request).latest()
        assertEquals(ReaderErrorType.Timeout, (timeout as Operation.Error).error.type)
        assertTrue(reader.lastStatus is ReaderStatus.Connected.Idle)
    }
}
