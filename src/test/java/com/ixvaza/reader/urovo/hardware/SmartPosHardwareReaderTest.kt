/*
 * Runs the reader and printer made by the reader factory against a fake device service that
 * Robolectric returns when the terminal's service component is bound. installDevice builds that
 * service from proxy binders made by part. These binders record calls in calls and capture the
 * callbacks the reader hands over: checker for card detection, emvProcess for the EMV flow and
 * onlineResult for the data sent after going online. Each test connects a reader, starts a read,
 * idles the main looper so the call reaches the fake, then fires the captured callbacks by hand.
 * It reads the outcome through settled. A captured callback stays null until the reader's call has
 * reached the fake, so idling must come first.
 */
package com.ixvaza.reader.urovo.hardware

import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import androidx.lifecycle.LiveData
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
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus
import com.ixvaza.cps.model.utils.MoneyConverter
import com.ixvaza.cps.payments.transaction.pinDecider.PinDecider
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderTransactionRequest
import com.ixvaza.reader.urovo.UrovoModuleFactory
import com.ixvaza.reader.urovo.configuration.BasicPinKeyboardConfiguration
import com.ixvaza.reader.urovo.configuration.PinKeyboardConfiguration
import com.ixvaza.reader.urovo.configuration.SmartPosConfigurationParser
import com.ixvaza.reader.urovo.configuration.UrovoPinTexts
import emv.ContactlessDialogFragment
import emv.Log2
import emv.PinInputListener
import emv.PrinterListener
import emv.ProcessCallback
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

/** The smart POS terminal's card reader and printer, a test's device service standing in for the terminal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartPosHardwareReaderTest {

    /**
     * Robolectric's application: both the bind-service shadow and the reader's service binder use
     * it, so the fake installed on it is what the reader binds to.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One entry per proxied call except asBinder, written as "SimpleInterfaceName.method"; turnOn
     * also carries its first argument, e.g. "Led2.turnOn(3)". Tests check membership, not order.
     */
    private val calls = mutableListOf<String>()
    /**
     * The third argument of each setTlvValue call on the EMV part, so a test can look for the AIDs
     * the configuration pushed.
     */
    private val emvTables = mutableListOf<String>()
    /**
     * What the insert-card reader part answers to isCardIn; the slot test sets it before
     * connecting.
     */
    private var cardIn = false
    /**
     * Captured from the third argument of startTransaction.
     */
    private var checker: ContactlessDialogFragment? = null
    /**
     * Captured from the third argument of startProcess; tests feed PIN requests, transaction info
     * and results through it.
     */
    private var emvProcess: ProcessCallback? = null
    /**
     * The Bundle given to startOnlineProcess, kept so a test can read the response code the
     * terminal was sent.
     */
    private var onlineResult: Bundle? = null
    /**
     * Log context whose logger drops everything and reports no length limit.
     */
    private val logs = LogContextFactory(object : Logger {
        override fun log(level: Int, title: String, message: String) = Unit
        override fun hasMessageLengthLimit() = false
    })
    /**
     * Gives the amount in minor units: 12.50 moves two places right to "1250". The other overloads
     * throw, so a test fails loudly if the reader reaches them.
     */
    private val cents = object : MoneyConverter {
        override fun convertToString(money: BigDecimalMoney) = money.moneyAmount.movePointRight(2).toPlainString()
        override fun convertToString(money: MaterialMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: BigDecimalMoney) = throw UnsupportedOperationException()
        override fun convertToStringWithCurrency(money: MaterialMoney) = throw UnsupportedOperationException()
    }
    /**
     * A 12.50 sale in currency 032 that accepts swipe and chip and times out after ten seconds;
     * most read tests start from it.
     */
    private val sale = ReaderTransactionRequest.Builder()
        .withSwipe().withChip()
        .withTimeoutInMillis(10_000)
        .withAmount(BigDecimalMoney(BigDecimal("12.50"), MaterialCurrency(ISO4217Code("032", "ARS"), "$")))
        .withTransactionType(TransactionType.Sale)
        .build()

    /** One part of the device service: a local binder whose interface records each call and answers [answer]. */
    private inline fun <reified T : IInterface> part(descriptor: String, crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): IBinder {
        // A local Binder; once the proxy is attached, queryLocalInterface with the same descriptor
        // returns the proxy itself rather than a remote stub.
        val binder = Binder()
        // Dynamic proxy implementing T; every method call on it lands in this handler.
        val part = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (method.name == "asBinder") return@newProxyInstance binder
            calls += "${T::class.java.simpleName}.${method.name}" + if (method.name == "turnOn") "(${args!![0]})" else ""
            // answer gets the method name and the arguments (an empty array when there are none).
            // When it returns null, a default by return type applies: true for boolean, 0 for int,
            // "" for String, null otherwise.
            answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> 0
                String::class.java -> ""
                else -> null
            }
        } as T
        // Registers the proxy under the AIDL descriptor, which must match the one the interface's
        // stub queries.
        binder.attachInterface(part, descriptor)
        return binder
    }

    @Before
    fun installDevice() {
        // Common prefix of every descriptor; each part appends its interface name.
        val aidl = "com.urovo.smartpos.deviceservice.aidl."
        // EMV part: captures callbacks, and on startOnlineProcess answers at once through Log2
        // with TC under TC_DATA, so going online finishes inside the same call.
        val emv = part<emv.EmvService>(aidl + "IEMV") { name, args ->
            when (name) {
                "startTransaction" -> checker = args[2] as ContactlessDialogFragment
                "startProcess" -> emvProcess = args[2] as ProcessCallback
                "startOnlineProcess" -> {
                    onlineResult = args[0] as Bundle
                    (args[1] as Log2).onProccessResult(0, Bundle().apply { putString("TC_DATA", TC) })
                }
                "setTlvValue" -> emvTables += args[2] as String
            }
            // Always null, so every EMV method also falls back to the return-type defaults.
            null
        }
        val pinPad = part<emv.PinPadService>(aidl + "IPinpad") { name, args ->
            when (name) {
                // No keys here: the "encrypted" data is the data itself, under a fixed KSN.
                "encryptWithPek" -> {
                    // The plaintext in the third argument is copied into the fifth and its length
                    // written into the sixth, so "encrypted" track data equals its input.
                    val raw = args[2] as ByteArray
                    raw.copyInto(args[4] as ByteArray)
                    (args[5] as IntArray)[0] = raw.size
                    // Ten bytes of 1, with length 10, go into the seventh and eighth arguments as
                    // the KSN.
                    ByteArray(10) { 1 }.copyInto(args[6] as ByteArray)
                    (args[7] as IntArray)[0] = 10
                    // Zero is returned as the call's result.
                    0
                }
                "getDukptPinBlock" -> (args[9] as PinInputListener).onConfirmDukpt(ByteArray(8) { 0x12 }, ByteArray(10) { 2 })
                else -> null
            }
        }
        // Printer part: setCallback reports onFinish to the listener it receives at once, so a
        // print settles without waiting.
        val printer = part<emv.Printer2>(aidl + "IPrinter") { name, args ->
            if (name == "setCallback") (args[0] as PrinterListener).onFinish()
            null
        }
        // Maps the device service's getter names to parts; beeper, LED and device info only record
        // calls.
        val parts = mapOf(
            "getEMV" to emv, "getPinpad" to pinPad, "getPrinter" to printer,
            "getBeeper" to part<emv.BeeperService>(aidl + "IBeeper"),
            "getLed" to part<emv.Led2>(aidl + "ILed"),
            "getDeviceInfo" to part<emv.DeviceInfo2>(aidl + "IDeviceInfo"),
            "getInsertCardReader" to part<emv.InsertCardReader2>(aidl + "IInsertCardReader") { name, _ ->
                if (name == "isCardIn") cardIn else null
            },
        )
        // Root service: a getter returns the part under its method name, and null for any name not
        // in parts.
        val device = part<emv.DeviceService>(aidl + "IDeviceService") { name, _ -> parts[name] }
        // Robolectric now hands device to any bindService for this component, so the reader's
        // binder connects to the fake.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.urovo.smartpos.deviceservice", "DeviceService"), device
        )
    }

    /**
     * Runs everything queued on the main looper; the reader's posted work and LiveData updates
     * only happen after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Observes forever, idles once and returns the last value delivered, or null if nothing
     * arrived during the idle.
     */
    private fun <E, T> LiveData<Operation<E, T>>.settled(): Operation<E, T>? {
        var last: Operation<E, T>? = null
        observeForever { last = it }
        idle()
        return last
    }

    /**
     * A PIN decider that returns true for every card, the Argentina profile, the EMV config asset
     * and an Unconfined scope, which starts coroutines on the calling thread.
     */
    private fun connectedReader(): SmartPosHardwareReader {
        val reader = UrovoHardwareReaderFactory(
            SmartPosHardwareReaderConfiguration(
                cents,
                SmartPosConnection(SmartPosServiceBinder(app, logs)),
                CoroutineScope(Dispatchers.Unconfined),
                SmartPosConfigurationParser(),
                ReaderConfigFileLoader.loadFromQposFormat("smartpos_emv_config.xml", app),
                logs,
                UrovoReaderProfile.argentina(),
                PinKeyboardConfiguration.Builder().build(
                    BasicPinKeyboardConfiguration.Builder().build(UrovoPinTexts("PIN", "Ingresá tu PIN", "Aceptar", "Cancelar", "Borrar"))
                ),
                object : PinDecider {
                    override fun decide(bin: com.ixvaza.reader.model.card.Bin, amount: BigDecimalMoney, readMode: com.ixvaza.cps.model.model.transaction.CardReadMode) = true
                }
            )
        ).createHardwareReader(NormalDevice(DeviceId("SMART-POS"), "SMART-POS", DeviceType.SmartPos, DeviceConnectionStrength(1)))
            as SmartPosHardwareReader
        // Same id, name and type as the device the factory built the reader for.
        val device = NormalDevice(DeviceId("SMART-POS"), "SMART-POS", DeviceType.SmartPos, DeviceConnectionStrength(1))
        // The connection result only arrives once settled idles the looper, letting the bind
        // callback run.
        assertTrue(reader.connectToDevice(ScanData(device, ConnectionInterface.Serial)).settled() is Operation.Success)
        return reader
    }

    @Test
    fun swipeSaleWithPinOnTheTerminal() {
        val reader = connectedReader()
        val read = reader.startReaderTransaction(sale)
        // Lets the read reach startTransaction, so checker is captured before it is used.
        idle()
        checker!!.onCardSwiped(Bundle().apply {
            putString("PAN", "4761739001010119")
            putString("TRACK1", "B4761739001010119^PRUEBA/TARJETA^2512201")
            putString("TRACK2", "4761739001010119=25122010000000")
            putString("EXPIRED_DATE", "2512")
            putString("SERVICE_CODE", "201")
        })
        // A swiped card settles the read to a Swipe result.
        val swipe = (read.settled() as Operation.Success).value as ReadCardResult.Swipe
        // The first six and last four of the sixteen digits stay; the six between are starred.
        assertEquals("476173******0119", swipe.card.maskedPan)
        // A detected card beeps and turns on LED 3.
        assertTrue("BeeperService.startBeep" in calls)
        assertTrue("Led2.turnOn(3)" in calls)

        // The PIN pad fake confirms a PIN block and KSN inside getDukptPinBlock, so the PIN
        // operation settles in one idle.
        val withPin = (reader.requestSwipePin(swipe).settled() as Operation.Success).value as ReadCardResult.Swipe
        assertNotNull(withPin.card.pinData)
        // The PIN request keeps the track data from the swipe.
        assertEquals(swipe.card.trackData.encryptedData, withPin.card.trackData.encryptedData)
    }

    // A chip card is inserted, its PIN is entered and the terminal asks to go online.
    private fun chipCardGoesOnline(reader: SmartPosHardwareReader): ReadCardResult.Emv.Chip.MustGoOnline {
        val read = reader.startReaderTransaction(sale)
        idle()
        // A powered-up chip settles the read to Inserted before any EMV has run.
        checker!!.onCardPowerUp()
        assertSame(ReadCardResult.Emv.Chip.Inserted, (read.settled() as Operation.Success).value)

        // startChipEmv reaches startProcess once idled, which captures emvProcess.
        val emv = reader.startChipEmv()
        idle()
        // A PIN request from the kernel settles the EMV operation to a Pin result.
        emvProcess!!.onRequestInputPIN(true, 3)
        val pin = (emv.settled() as Operation.Success).value as ReadCardResult.Emv.Pin
        // proceed returns a new operation; after idling, the reader has passed the PIN to the EMV
        // part.
        val afterPin = pin.proceed()
        idle()
        assertTrue("EmvService.importPin" in calls)

        // Card data from the kernel, with a D separator in track 2, makes the reader report
        // MustGoOnline.
        emvProcess!!.onRequestTransactionInfo(Bundle().apply {
            putString("PAN", "4761739001010119")
            putString("TRACK2", "4761739001010119D25122010000000")
            putString("ARQC_DATA", TC)
            putString("EXPIRED_DATE", "2512")
        })
        return (afterPin.settled() as Operation.Success).value as ReadCardResult.Emv.Chip.MustGoOnline
    }

    @Test
    fun chipSaleWithPinFromCardToApproved() {
        val reader = connectedReader()
        // The terminal's EMV configuration, from the app's assets, reaches the device first.
        assertTrue(reader.prepareForProcessing(ReaderConfiguration.Builder().build()).settled() is Operation.Success)
        // Each of the two AIDs must appear inside at least one pushed string.
        assertTrue(listOf("A0000000031010", "A0000000041010").all { aid -> emvTables.any { aid in it } })
        val online = chipCardGoesOnline(reader)
        assertEquals("476173******0119", online.card.maskedPan)

        // The fake startOnlineProcess answers immediately, so a single settle yields the final
        // online result.
        val result = reader.continueChipProcessWithOnlineResult(ServerTlvResponse("", ServerTlvResponse.tlv8ASuccess)).settled()
        val approved = (result as Operation.Success).value as ReadCardResult.Emv.Chip.OnlineResult.Approved
        assertEquals("476173******0119", approved.card.maskedPan)
    }

    @Test
    fun anIssuerDeclineWhoseOtherTagsHoldTheApprovalBytesIsDeclined() {
        val reader = connectedReader()
        chipCardGoesOnline(reader)

        // The issuer answers 05; its 9F10 happens to carry the bytes 8A023030. The terminal is told 05.
        val declined = ServerTlvResponse("9F10048A023030", ServerTlvResponse.tlv8A_OnlineDeclined)
        // The returned result is not checked; only the Bundle captured from startOnlineProcess is.
        reader.continueChipProcessWithOnlineResult(declined).settled()
        assertEquals("05", onlineResult!!.getString("respCode"))
    }

    @Test
    fun aNewSaleDoesNotTakeThePreviousSalesCardOnline() {
        val reader = connectedReader()
        chipCardGoesOnline(reader)
        reader.continueChipProcessWithOnlineResult(ServerTlvResponse("", ServerTlvResponse.tlv8ASuccess)).settled()

        // A second sale on the same reader after an approved one; its read is left pending.
        reader.startReaderTransaction(sale)
        idle()
        // With this new read pending, the reader rejects readNfcCardTerminated as invalid for its
        // current state.
        val terminated = reader.readNfcCardTerminated().settled()
        assertEquals(ReaderErrorType.InvalidOperationForCurrentState, (terminated as Operation.Error).error.type)
    }

    @Test
    fun printsABitmapOnTheTerminal() {
        // The printer comes from the module factory rather than a connected reader, yet its calls
        // are recorded by the same fake.
        val printed = UrovoModuleFactory.getPrinter(app).print(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888))
        assertTrue(printed.settled() is Operation.Success)
        assertTrue("Printer2.addImage" in calls)
    }

    @Test
    fun noCardBeforeTheTimeoutFailsTheRead() {
        val read = connectedReader().startReaderTransaction(sale)
        idle()
        // A timeout from the detection callback fails the pending read with Timeout.
        checker!!.onTimeout()
        assertEquals(ReaderErrorType.Timeout, (read.settled() as Operation.Error).error.type)
    }

    @Test
    fun aCardLeftInTheSlotMustBeRemovedFirst() {
        cardIn = true
        // With isCardIn true, the read settles to MustRemoveCard.
        val read = connectedReader().startReaderTransaction(sale)
        assertEquals(ReaderErrorType.MustRemoveCard, (read.settled() as Operation.Error).error.type)
        // Chip-only request that states the card is already inserted.
        val inserted = ReaderTransactionRequest.Builder().withChip().withTimeoutInMillis(10_000)
            .withAmount(BigDecimalMoney(BigDecimal("1.00"), MaterialCurrency(ISO4217Code("032", "ARS"), "$")))
            .withTransactionType(TransactionType.Sale).withCardInsertionStatus(CardInsertionStatus.Inserted).build()
        // The slot now reports empty, contradicting the request, so the read fails with
        // CardMustBeInserted.
        cardIn = false
        // connectedReader builds and connects a fresh reader each time.
        val chip = connectedReader().startReaderTransaction(inserted)
        assertEquals(ReaderErrorType.CardMustBeInserted, (chip.settled() as Operation.Error).error.type)
    }

    @Test
    fun issuerRefusalAndFallbackEndTheChipProcess() {
        val reader = connectedReader()
        val read = reader.startReaderTransaction(sale)
        idle()
        checker!!.onCardPowerUp()
        assertSame(ReadCardResult.Emv.Chip.Inserted, (read.settled() as Operation.Success).value)

        val refused = reader.startChipEmv()
        idle()
        // Result code 1 settles to EmvTxRefused and aborts the EMV process; a second run ending
        // with 12 settles to FallbackRequired.
        emvProcess!!.onTransactionResult(1, Bundle())
        assertEquals(ReaderErrorType.EmvTxRefused, (refused.settled() as Operation.Error).error.type)
        assertTrue("EmvService.abortEMV" in calls)

        val fallback = reader.startChipEmv()
        idle()
        emvProcess!!.onTransactionResult(12, Bundle())
        assertEquals(ReaderErrorType.FallbackRequired, (fallback.settled() as Operation.Error).error.type)
    }

    /**
     * TC is sent back both as TC_DATA online and as ARQC_DATA in the transaction info.
     */
    companion object {
        // Application cryptogram and TVR.
        const val TC = "9F2608112233445566778895050000000000"
    }
}
