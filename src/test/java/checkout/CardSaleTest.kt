package checkout

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.provider.Settings
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bluetooth.MposService
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity
import checkout.saleSummary.view.SaleSummaryActivity
import checkout.sendReceipt.SuccessAndSendReceiptActivity
import com.ixvaza.payment.insertCardInformation.view.InsertCardInformationActivity
import com.ixvaza.history.SendReceiptActivity
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import invocation.AskRefundAmountActivity
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import signature.MaterialSignatureActivity
import testing.AppUser
import testing.AskingApp
import testing.dialogShown
import testing.returnResult
import testing.sale
import testing.PlayServicesOnDevice
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.shows
import testing.skipReceipt
import testing.textsIn
import testing.waitUntil

/**
 * Card sales as the merchant makes them, from the app's start on the backend stand-in: the amount
 * typed on the sale tab, the card reader chosen on the charge screen (its Bluetooth permissions
 * allowed), the card handed to the reader's stand-in, the steps the sale asks for, and the receipt.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class CardSaleTest {

    private val user = AppUser()
    private val app get() = RuntimeEnvironment.getApplication()
    private val magicPos = MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH)
    private lateinit var home: FragmentActivity

    @After
    fun stop() {
        magicPos.removeCard()
        user.stop()
    }

    private fun shown(screen: Activity) = textsIn(screen.window.decorView)

    private fun fields(view: View): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types [text] in the field of [screen] that shows [hint], once it shows. */
    private fun type(screen: Activity, hint: String, text: String) {
        waitUntil { fields(screen.window.decorView).any { it.hint?.toString() == hint } }
        printScreen(screen)
        fields(screen.window.decorView).first { it.hint?.toString() == hint }.setText(text)
    }

    /** The merchant, with the card sales of [sold] made before, logs in: the home. */
    private fun logIn(vararg sold: String): FragmentActivity {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        sold.forEach { user.backend.sale("ana@comercio.com", "clave-1", it) }
        return user.logIn("ana@comercio.com", "clave-1").also { home = it; Robolectric.setupContentProvider(PicassoProvider::class.java) }
    }

    /** Logs in, types [digits] on the sale tab's keypad and charges them: the charge screen. */
    private fun charge(digits: String, amount: String): SaleSummaryActivity {
        logIn()
        clickText(home, "Vender Vender")
        waitUntil { "Cobrar $ 0,00" in shown(home) }
        digits.forEach { clickText(home, it.toString()) }
        waitUntil { "Cobrar $ $amount" in shown(home) }
        clickText(home, "Cobrar $ $amount")
        return nextScreen(SaleSummaryActivity::class.java).also { shows(it, "Lector de tarjetas") }
    }

    /**
     * The reader screen that [open] opens (the charge screen's reader tile, the history's refund):
     * the user allows the Bluetooth permissions it asks for, and the reader [name] around the
     * phone answers its scan.
     */
    private fun reader(name: String, bluetoothOn: Boolean = true, open: () -> Unit): MaterialPaymentWithQposReaderActivity {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        open()
        val reader = nextScreen(MaterialPaymentWithQposReaderActivity::class.java)
        val asked = shadowOf(reader).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        reader.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        if (!bluetoothOn) {
            // The user goes to the Bluetooth settings the screen points to and turns it on.
            shows(reader, "Ir a la configuración de Bluetooth")
            clickText(reader, "Ir a la configuración de Bluetooth")
            assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).nextStartedActivity.action)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        }
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName(name)
        waitUntil {
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (-50).toShort()))
            "Batería del lector: 100%" in shown(reader)
        }
        printScreen(reader)
        return reader
    }

    /** The cardholder's DNI, asked for the card's issuer. */
    private fun giveDni(reader: Activity) {
        type(reader, "DNI", "30123456")
        clickText(reader, "Continuar")
    }

    /** The client signs on the pad of [signature], which shows the sale's [plan], and goes on. */
    private fun sign(signature: Activity, plan: String) {
        shows(signature, plan)
        val pad = signature.findViewById<View>(com.ixvaza.mpossdk.R.id.signatureView1)
        val time = SystemClock.uptimeMillis()
        // A stroke: the pad draws a curve once it has four points.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 70f,
            MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 120f).forEachIndexed { i, (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, action, x, x / 2, 0))
        }
        printScreen(signature)
        clickText(signature, "Continuar")
    }

    /** The sale's single operation at the stand-in. */
    private fun sale() = user.backend.operations("ana@comercio.com").single()

    /** Where the window of [screen] shows the text [text]. */
    private fun placeOf(screen: Activity, text: String): Rect {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView -> view.takeIf { it.text.toString() == text }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val view = find(screen.window.decorView)!!
        val at = IntArray(2).also(view::getLocationInWindow)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    @Test
    fun `a chip card with its PIN pays a sale on the MagicPos reader`() {
        val reader = charge("2000", "20,00").let { reader("SR-1234") { clickText(it, "Lector de tarjetas") } }
        magicPos.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        giveDni(reader)

        val approval = nextScreen(SuccessAndSendReceiptActivity::class.java)
        shows(approval, "¡Cobro aprobado!", "$ 20,00")
        // The approval's text and its amount show apart, not over each other.
        assertFalse(Rect.intersects(placeOf(approval, "¡Cobro aprobado!"), placeOf(approval, "$ 20,00")))
        // A card sale's approval names no payment kind: the method's icon and name are gone.
        val method = approval.findViewById<ViewGroup>(com.ixvaza.mpossdk.R.id.receiptPaymentMethod)
        assertEquals(listOf(View.GONE, View.GONE), (0..1).map { method.getChildAt(it).visibility })
        assertFalse("CARD" in textsIn(approval.window.decorView))
        assertEquals(listOf("PAYMENT", "APPROVED", "411111", "30123456"), sale().run { listOf(type, status, bin, holderDocument) })
        assertEquals(20.0, sale().total, 0.001)
        // Back on the home, its history lists the sale, its detail naming the card by its last digits.
        backHome(approval)
        shows(historyDetail("$ 20,00"), "Tarjeta Visa Cualquier tarjeta **1111")
    }

    @Test
    fun `a chip card pays in the instalments chosen, their financed total asked of the card`() {
        val reader = charge("20000", "200,00").let { reader("SR-1234") { clickText(it, "Lector de tarjetas") } }
        magicPos.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        waitUntil { "3 cuotas de $ 76,67" in shown(reader) }
        clickText(reader, "3 cuotas de $ 76,67")
        giveDni(reader)

        shows(nextScreen(SuccessAndSendReceiptActivity::class.java), "$ 230,00")
        assertEquals(listOf("PAYMENT", "APPROVED", 3, 230.0), sale().run { listOf(type, status, installments, total) })
    }

    @Test
    fun `a tapped card pays a sale once Bluetooth is turned on for the MagicPos reader`() {
        val reader = charge("2000", "20,00").let { reader("SR-1234", bluetoothOn = false) { clickText(it, "Lector de tarjetas") } }
        clickText(reader, "Sin contacto")
        magicPos.presentCard(MposService.CardInputMode.ONLY_TAP_CARD, CHIP_CARD, null)
        giveDni(reader)

        shows(nextScreen(SuccessAndSendReceiptActivity::class.java), "$ 20,00")
        assertEquals(listOf("PAYMENT", "APPROVED", 20.0), sale().run { listOf(type, status, total) })
    }

    @Test
    fun `a swiped card pays in the instalments chosen, with its security code, the DNI and the signature`() {
        val reader = charge("20000", "200,00").let { reader("SR-1234") { clickText(it, "Lector de tarjetas") } }
        magicPos.presentCard(MposService.CardInputMode.ONLY_SWIPE_CARD, SWIPED_CARD, null)
        // Two plans for the card: one payment, or three with the financing cost.
        waitUntil { "3 cuotas de $ 76,67" in shown(reader) }
        printScreen(reader)
        clickText(reader, "3 cuotas de $ 76,67")
        type(reader, "Código de seguridad", "123")
        clickText(reader, "Continuar")
        giveDni(reader)

        sign(nextScreen(MaterialSignatureActivity::class.java), "3 cuotas de $ 76,67")
        // The sale is made at the plan's financed total, as its card was offered it.
        val approval = nextScreen(SuccessAndSendReceiptActivity::class.java).also { shows(it, "$ 230,00") }
        assertEquals(listOf("PAYMENT", "APPROVED", 3, "30123456", 230.0), sale().run { listOf(type, status, installments, holderDocument, total) })
        // The signature's image is stored with the sale.
        waitUntil { sale().signature?.isNotEmpty() == true }
        // Back on the home, its history lists the sale, its detail naming the card by its last digits.
        backHome(approval)
        shows(historyDetail("$ 230,00"), "Tarjeta Mastercard Cualquier tarjeta **4444")
    }

    @Test
    fun `a keyed card pays a sale in the instalments chosen for it`() {
        val entry = keyCard("12/30")
        waitUntil { "3 cuotas de $ 76,67" in shown(entry) }
        printScreen(entry)
        clickText(entry, "3 cuotas de $ 76,67")

        sign(nextScreen(MaterialSignatureActivity::class.java), "3 cuotas de $ 76,67")
        shows(nextScreen(SuccessAndSendReceiptActivity::class.java), "$ 230,00")
        // The stand-in read the number the app encrypted with the user's key.
        assertEquals(listOf("PAYMENT", "APPROVED", 3, "411111", 230.0), sale().run { listOf(type, status, installments, bin, total) })
    }

    @Test
    fun `a keyed card with its expiry cut short is asked for the date, not charged`() {
        val entry = keyCard("12/3")
        assertEquals("Ingrese una fecha válida", ShadowToast.getTextOfLatestToast())
        assertTrue(user.backend.operations("ana@comercio.com").isEmpty())
    }

    /**
     * From [approval] back to the home as the merchant goes: the receipt's page skipped, then
     * "Nueva venta"; each screen's result goes to its caller.
     */
    /** Charges $ 200,00 and keys a Visa card with the given expiry on the manual entry screen. */
    private fun keyCard(expiry: String): InsertCardInformationActivity {
        clickText(charge("20000", "200,00"), "Ingreso manual")
        val entry = nextScreen(InsertCardInformationActivity::class.java)
        type(entry, "Número de tarjeta", "4111111111111111")
        type(entry, "Vencimiento (MM/AA)", expiry)
        type(entry, "Código de seguridad", "123")
        clickText(entry, "ACEPTAR")
        return entry
    }

    private fun backHome(approval: SuccessAndSendReceiptActivity) {
        skipReceipt(approval)
        // The screens from the charge screen on took its place, handing their result on to the home.
        returnResult(approval, home, SaleSummaryActivity::class.java)
    }

    /** The detail of the sale of [amount], opened from the home's history. */
    private fun historyDetail(amount: String): Activity {
        clickText(home, "Historial Historial")
        waitUntil { amount in shown(home) }
        clickText(home, amount)
        return nextScreen(MaterialModernHistoryDetailActivity::class.java).also { printScreen(it) }
    }

    /** The detail of the sale of $ 150,00 made before, opened from the history. */
    private fun soldDetail(): Activity = logIn("150").let { historyDetail("$ 150,00") }

    /** The card of the sale goes into the reader for its refund or annulment, with the DNI. */
    private fun takeBack(detail: Activity, reader: Activity) {
        magicPos.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, SOLD_CARD, "1234")
        giveDni(reader)
        waitUntil { reader.isFinishing }
        returnResult(reader, detail)
    }

    @Test
    fun `a sale is refunded from the history through the reader, with its card after another`() {
        val detail = soldDetail()
        val reader = reader("SR-1234") { clickText(detail, "DEVOLVER") }
        magicPos.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, CHIP_CARD, "1234")
        giveDni(reader)
        val error = dialogShown().also { shows(it, "La tarjeta no es la del pago") }
        magicPos.removeCard()
        clickText(error, "Aceptar")
        takeBack(detail, reader)

        shows(nextScreen(SendReceiptActivity::class.java), "-$ 150,00", "La devolución se realizó correctamente.")
        assertEquals(listOf("REFUND", "APPROVED", 150.0), user.backend.operations("ana@comercio.com").last().run { listOf(type, status, total) })
    }

    @Test
    fun `a sale is annulled from the history through the reader`() {
        val detail = soldDetail()
        clickText(detail, "ANULAR")
        takeBack(detail, reader("SR-1234") { clickText(dialogShown(), "Anular") })

        val receipt = nextScreen(SendReceiptActivity::class.java)
        shows(receipt, "-$ 150,00", "La anulación se realizó correctamente.")
        assertEquals(listOf("ANNULMENT", "APPROVED", 150.0), user.backend.operations("ana@comercio.com").last().run { listOf(type, status, total) })
        // The merchant closes the receipt; the detail closed telling the history it changed, and
        // the sale's detail opened again shows the annulment's date.
        receipt.onBackPressed()
        waitUntil { receipt.isFinishing && detail.isFinishing }
        returnResult(detail, home)
        val again = historyDetail("$ 150,00")
        val today = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        waitUntil { shown(again).any { it.startsWith("Anulada el") && it.endsWith(today) } }
    }

    @Test
    fun `a sale is refunded in part when another app asks for it`() {
        logIn("150")
        val sold = sale()
        val asking = AskingApp.open()
        asking.askRefund(sold.id)

        val amount = nextScreen(AskRefundAmountActivity::class.java)
        assertTrue(amount.intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        shows(amount, "Monto máximo a devolver: $ 150,00")
        val reader = reader("SR-1234") {
            amount.findViewById<EditText>(com.ixvaza.mpossdk.R.id.input).setText("5000")
            clickText(amount, "CONTINUAR")
        }
        magicPos.presentCard(MposService.CardInputMode.ONLY_INSERT_CARD, SOLD_CARD, "1234")
        giveDni(reader)
        waitUntil { reader.isFinishing }

        val refund = user.backend.operations("ana@comercio.com").last()
        assertEquals(listOf("REFUND", "APPROVED", 50.0, sold.id), refund.run { listOf(type, status, total, parent?.id) })
        // The reader's result, forwarded past the amount screen and the login screen, answers the request.
        assertTrue(reader.intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        asking.answerFrom(reader)
        assertEquals(Activity.RESULT_OK, asking.answer)
    }

    companion object {
        // PAN 4111111111111111, name, expiry, service code, one application (AID and label).
        const val CHIP_CARD = "5A0841111111111111115F200E5052554542412F5441524A4554415F24032512315F30020201" +
            "4F07A0000000031010500C56495341204352454449544F"
        // The chip card of the sales made before the tests' logins (PAN 4507990000004905).
        const val SOLD_CARD = "5A084507990000004905" + "5F200E5052554542412F5441524A4554415F24033012315F30020201" +
            "4F07A0000000031010500C56495341204352454449544F"
        // A Mastercard, PAN 5555555555554444, on its magnetic stripe (track 2), name, expiry and service code.
        const val SWIPED_CARD = "5A08555555555555444457105555555555554444D301220112345678" +
            "5F200E5052554542412F5441524A4554415F24033012315F30020201"
    }
}
