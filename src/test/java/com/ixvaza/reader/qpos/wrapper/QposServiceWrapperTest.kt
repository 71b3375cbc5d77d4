/*
 * Checks QposServiceWrapper against the QPOSService it wraps, using a QposCallback subclass that
 * records callbacks and answers the time request itself. Setup turns on Bluetooth, registers the
 * listener with a main-looper Handler, connects, then sets amount point, amount and trade mode
 * before any card check. Tests drive the wrapper and present cards on the same QPOSService object,
 * draining the main looper to get callbacks. Teardown removes the card, disconnects and clears the
 * listener, in that order.
 */
package com.ixvaza.reader.qpos.wrapper

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Hashtable

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QposServiceWrapperTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val reader = QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH)
    private val wrapper = QposServiceWrapper(reader, context)
    private val log = LogContextFactory(object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    }).getLogContext("test", LogLevel.Info)

    /** Answers the reader as the payment flow does: the time when asked, and records the rest. */
    private inner class Terminal(log: LogContext) : QposCallback(log) {
        // Only connection, trade results, transaction results and errors are recorded, so time and
        // online requests never show up in this list.
        val events = mutableListOf<Any>()
        var onlineTlv = ""
        override fun onRequestQposConnected() { events += "connected" }
        override fun onDoTradeResult(doTradeResult: QPOSService.DoTradeResult, hashtable: Hashtable<String, String>?) { events += doTradeResult }
        // The time is sent back from inside the callback, so the EMV flow gets it without a
        // separate step in the tests.
        override fun onRequestTime() { wrapper.sendTime("20250301120000") }
        // Keeps the latest online TLV string; stays empty if the flow never asks to go online.
        override fun onRequestOnlineProcess(tlvString: String) { onlineTlv = tlvString }
        override fun onRequestTransactionResult(transactionResult: QPOSService.TransactionResult) { events += transactionResult }
        override fun onError(error: QPOSService.Error) { events += error }
    }

    private val terminal = Terminal(log)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun connect() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The listener is registered before connecting, so the connected callback asserted below
        // is recorded.
        wrapper.initListener(Handler(Looper.getMainLooper()), terminal)
        wrapper.setContext()
        wrapper.connectBluetoothDevice("00:11:22:33:44:55")
        idle()
        assertEquals(listOf<Any>("connected"), terminal.events)
        wrapper.setAmountPoint(true)
        // The amount is given already in minor units, 1250; the online TLV is later expected to
        // carry it after 9F0206, padded to twelve digits.
        wrapper.setAmount("1250", "0", "0978", QPOSService.TransactionType.GOODS)
        wrapper.setCardTradeMode(QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD)
    }

    @After
    fun disconnect() {
        reader.removeCard()
        wrapper.disconnectBT()
        // The listener is cleared last, after the card is removed and the connection closed.
        wrapper.initListener(null)
    }

    @Test
    fun chipSaleGoesOnlineWithAmountAndPinAndIsApproved() {
        // The card is presented after doCheckCard starts the wait, and EMV starts only after the
        // ICC trade result has been delivered by draining.
        wrapper.doCheckCard(30)
        reader.presentCard(QPOSService.CardTradeMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        idle()
        wrapper.doEmvApp(QPOSService.EmvOption.START)
        idle()

        val tlv = terminal.onlineTlv
        // Each assertion uses the whole TLV as its failure message; the second looks for the
        // masked number under C4, and the third only for a C708 element.
        assertTrue(tlv, tlv.contains("9F0206000000001250"))
        assertTrue(tlv, tlv.contains("C408476173FFFFFF0119"))
        assertTrue(tlv, tlv.contains("C708"))

        // After this response the events must end with APPROVED, directly after the ICC trade
        // result.
        wrapper.sendOnlineProcessResult("8A023030")
        idle()
        assertEquals(
            listOf<Any>("connected", QPOSService.DoTradeResult.ICC, QPOSService.TransactionResult.APPROVED),
            terminal.events
        )
    }

    @Test
    fun noCardBeforeTheTimeoutEndsWithTimeoutError() {
        wrapper.doCheckCard(10)
        // With a wait of 10, nine seconds bring no new event and the tenth brings TIMEOUT, so the
        // timeout fires at the full wait and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(listOf<Any>("connected"), terminal.events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf<Any>("connected", QPOSService.Error.TIMEOUT), terminal.events)
    }

    companion object {
        // PAN 4761739001010119, name, expiry, service code, one application (AID and label).
        const val CHIP_CARD = "5A0847617390010101195F200E5052554542412F5441524A4554415F24032512315F30020201" +
            "4F07A0000000031010500C56495341204352454449544F"
    }
}
