/*
 * Exercises MagicPosServiceAdapter directly, with a listener that turns each callback into an
 * entry in events. The tests drive the adapter and the shared MposService and then compare the
 * whole ordered event list. Before each test the adapter is connected over Bluetooth and given the
 * amount; callbacks come through a Handler on the main looper, so every step is followed by
 * draining it. The online callback also keeps its EMV data and the final result keeps its tags, so
 * a test can check what would go to the server.
 */
package com.ixvaza.reader.magicpos.wrapper

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import app.bluetooth.MposService
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.ISO4217Code
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.MaterialMoney
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.GardazoError
import com.ixvaza.reader.gardazo.GardazoErrorType
import com.ixvaza.reader.magicpos.hardware.IMagicPosService
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoInfoData
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult
import com.ixvaza.reader.gardazo.model.GardazoTransactionType
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A card sale through the MagicPos adapter, with the SDK stand-in acting as the connected reader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicPosServiceAdapterTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val service = MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH)
    private val logs = LogContextFactory(object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    })
    /**
     * Only the BigDecimalMoney overload of convertToString works, turning 12.50 into 1250 by
     * moving the point two places; the other overloads throw.
     */
    private val cents = object : MoneyConverter {
        override fun convertToString(money: BigDecimalMoney) = money.moneyAmount.movePointRight(2).toPlainString()
        override fun convertToString(money: MaterialMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: BigDecimalMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: MaterialMoney) = throw UnsupportedOperationException()
    }
    private val adapter = MagicPosServiceAdapter(
        MagicPosServiceWrapper(service, context), logs, cents, Handler(Looper.getMainLooper())
    )

    /**
     * Callbacks in arrival order: strings for callbacks without a payload of interest, otherwise
     * the result, error or error type object. Tests compare the whole list, so an extra callback
     * fails a test.
     */
    private val events = mutableListOf<Any>()
    /**
     * Set by onEmvRequestOnlineProcess; stays null when the flow never reaches the online step.
     */
    private var online: GardazoEmvResultData? = null
    /**
     * Tags passed with the final transaction result; null when no final result arrived or it came
     * without tags.
     */
    private var approvedTags: List<Tlv>? = null

    /**
     * Every callback is recorded, even those no test expects, so an unexpected one shows up as an
     * extra list entry.
     */
    private val terminal = object : IMagicPosService.Listener {
        override fun onChipInserted() { events += "chip" }
        override fun onConnected() { events += "connected" }
        override fun onCustomConfigResult(result: GardazoEmvUpdateResult) { events += result }
        override fun onDisconnected() { events += "disconnected" }
        override fun onEmvRequestFinalConfirm() { events += "finalConfirm" }
        override fun onEmvRequestIsServerConnected() { events += "serverConnected?" }
        override fun onEmvRequestOnlineProcess(data: GardazoEmvResultData) { events += "online"; online = data }
        override fun onEmvTransactionFinalResult(result: GardazoTransactionResult, tlvs: List<Tlv>?) {
            events += result; approvedTags = tlvs
        }
        override fun onEmvTransactionFinalResultDeclined(data: EncryptedData?) { events += "declined" }
        override fun onError(error: GardazoError) { events += error.type }
        override fun onIdResult(id: String?) { events += "id" }
        override fun onInfoResult(info: GardazoInfoData) { events += info }
        // add is used because += with a list argument would append each app name as its own entry;
        // here the whole list stays one entry.
        override fun onMustSelectEmvApp(apps: List<String>) { events.add(apps) }
        override fun onNfcTap(result: GardazoNfcResult?) { events += "nfc" }
        override fun onNoPosDetected() { events += "noPos" }
        override fun onNoPosDetectedUnbond() { events += "noPosUnbond" }
        override fun onReadCardError(error: GardazoTradeResultError) { events += error }
        override fun onReturnReversalData(data: String) { events += "reversal" }
        override fun onReturnUpdateEmvResult(success: Boolean) { events += "emvUpdated" }
        override fun onReturnUpdateFirmwareResult(result: GardazoFirmwareUpdateResult) { events += result }
        override fun onSwipeResult(result: GardazoSwipeResult?) { events += "swipe" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun connect() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The listener is set before connecting, so the connected callback is the first event
        // recorded.
        adapter.init(terminal)
        adapter.connectBluetoothDevice("00:11:22:33:44:55")
        idle()
        // After connecting, the only event must be connected, which every later list comparison
        // starts with.
        assertEquals(listOf<Any>("connected"), events)
        val pesos = MaterialCurrency(ISO4217Code("032", "ARS"), "$", "Peso", "Peso", 1.0)
        // The amount is set once for all tests, before any card wait; the converter turns it into
        // 1250, which later shows up in the 9f02 tag.
        adapter.setAmount(BigDecimalMoney(BigDecimal("12.50"), pesos), GardazoTransactionType.Goods)
    }

    @After
    fun disconnect() {
        // Removal, Bluetooth disconnect and draining come before finish, so any callbacks they
        // trigger are delivered first.
        service.removeCard()
        service.disconnectBluetooth()
        idle()
        adapter.finish()
    }

    /**
     * Waits for a card in swipe, tap or insert mode, inserts the chip card with PIN 1234 and
     * starts EMV, draining after each step so the chip and online callbacks have arrived.
     */
    private fun insertChipAndGoOnline() {
        adapter.waitForCard(GardazoCardTradeMode.SwipeTapInsert, 30)
        service.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        idle()
        adapter.startEmv()
        idle()
    }

    @Test
    fun chipSaleGoesOnlineWithTheCardDataAndIsApproved() {
        insertChipAndGoOnline()

        val data = online!!
        // At this level the masked number uses F in place of the hidden digits, with one more F at
        // the end.
        assertEquals("476173FFFFFF0119F", data.cardNumber)
        assertEquals("VISA CREDITO", data.appLabel)
        assertEquals("A0000000031010", data.aid)
        assertEquals("251231", data.expireDate)
        assertNotNull(data.qposPinData?.pinBlock)
        // The amount tag holds the converter's 1250 padded with zeros to twelve digits; hexTag is
        // compared in lower case.
        assertEquals("000000001250", data.tlvList.single { it.hexTag == "9f02" }.valueHex)

        // After this response the events must end with the Approved final result, and its tags
        // must be present.
        adapter.sendOnlineResult("8A023030")
        idle()
        assertEquals(listOf<Any>("connected", "chip", "online", GardazoTransactionResult.Approved), events)
        assertNotNull(approvedTags)
    }

    @Test
    fun aCardWithoutPinGoesOnlineWithoutPinData() {
        adapter.waitForCard(GardazoCardTradeMode.Insert, 30)
        service.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, null)
        idle()
        adapter.startEmv()
        idle()
        assertEquals(null, online!!.qposPinData)
    }

    @Test
    fun issuerRefusalEndsDeclined() {
        insertChipAndGoOnline()
        // This response ends in the declined callback instead of a final result.
        adapter.sendOnlineResult("8A023035")
        idle()
        assertEquals(listOf<Any>("connected", "chip", "online", "declined"), events)
    }

    @Test
    fun noCardBeforeTheTimeoutEndsWithTimeoutError() {
        // With Insert mode and a wait of 10, advancing the looper ten seconds must add exactly one
        // TIMEOUT error type after connected.
        adapter.waitForCard(GardazoCardTradeMode.Insert, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf<Any>("connected", GardazoErrorType.TIMEOUT), events)
    }

    @Test
    fun aSwipeOnlyCardIsRefusedForEmv() {
        adapter.waitForCard(GardazoCardTradeMode.SwipeTapInsert, 30)
        // A swipe whose data holds only the name tag must be reported as a BadSwipe read error,
        // not as a swipe result.
        service.presentCard(MposService.CardInputMode.ONLY_SWIPE_CARD, "5F200E5052554542412F5441524A455441", null)
        idle()
        assertEquals(listOf<Any>("connected", GardazoTradeResultError.BadSwipe), events)
    }

    companion object {
        // PAN 4761739001010119, name, expiry, service code, one application (AID and label).
        const val CHIP_CARD = "5A0847617390010101195F200E5052554542412F5441524A4554415F24032512315F30020201" +
            "4F07A0000000031010500C56495341204352454449544F"
    }
}
