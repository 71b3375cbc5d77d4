/*
 * Drives the merchant app through Robolectric from login to an approved 15,00 sale, once for each
 * way of charging, and checks every outcome against the test backend's records. Most tests start
 * from charge, which logs in, opens the sale tab and hands off to sell. sell keys 1500, opens the
 * summary and picks a charge option. The home and summary fields are set by these calls and read
 * by later steps, so a login must come before sell. The sales helper reads the merchant's history,
 * which assertOneApprovedSaleOf15 then checks.
 */
package checkout

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import checkout.paymentButtonSharing.PaymentButtonActivity
import checkout.ralmeVik.view.RalmeVikActivity
import checkout.saleSummary.view.SaleSummaryActivity
import checkout.sendReceipt.SuccessAndSendReceiptActivity
import com.ixvaza.payment.insertCardInformation.view.InsertCardInformationActivity
import com.google.gson.JsonObject
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.SELECT_PPSE
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ascii
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ppse
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.tlv
import com.ixvaza.taponphone.StandInCardIsoDep
import com.ixvaza.taponphone.ui.view.TapOnPhoneActivity
import com.ixvaza.featurePaymentWithId.ui.view.PaymentWithIdActivity
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNfcAdapter
import signature.MaterialSignatureActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.returnResult
import testing.sale
import testing.shownTexts
import testing.shows
import testing.skipReceipt
import testing.tap
import testing.waitUntil

/** The phone's NFC adapter: as on a phone, reader mode may be kept on without a callback. */
@Implements(NfcAdapter::class)
class PhoneNfcAdapter : ShadowNfcAdapter() {
    @Implementation
    override fun enableReaderMode(activity: Activity, callback: NfcAdapter.ReaderCallback?, flags: Int, extras: Bundle?) {
        // A null callback is dropped instead of reaching the shadow, so whatever reader-mode state
        // the shadow recorded before stays untouched.
        if (callback != null) super.enableReaderMode(activity, callback, flags, extras)
    }
}

/**
 * A sale of $ 15,00 charged from the Vender tab by each way the charge screen offers besides the
 * card reader, as a merchant does it on the backend stand-in: tap on phone with a Visa card, a QR
 * paid by the buyer, a payment with the buyer's document and code, and a shared payment link.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class, StandInCardIsoDep::class, PhoneNfcAdapter::class])
class ChargeJobsTest {

    private val user = AppUser()
    /**
     * This is the merchant every test logs in as, with terms 1, 2 and 4 recorded as accepted
     * before any screen opens.
     */
    private val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }

    @After
    fun stop() = user.stop()

    /**
     * Set by charge or by the description test's own login. Later steps read it, so using it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var home: Activity
    /**
     * Assigned on every call to sell, so after a second sale it points at the newest summary
     * screen.
     */
    private lateinit var summary: SaleSummaryActivity

    /** Logs in and, on the Vender tab, charges 15,00 by [option] of the charge screen, a [T]. */
    private fun <T : Activity> charge(option: String, screen: Class<T>, phoneReady: (Activity) -> Unit = {}): T {
        home = user.logIn("ana@comercio.com", "clave-1")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        clickText(home, "Vender Vender")
        return sell(option, screen, phoneReady)
    }

    /** Types 1500 on the sale's empty keypad, charges it and opens [option] of the charge screen, a [T]. */
    private fun <T : Activity> sell(option: String, screen: Class<T>, phoneReady: (Activity) -> Unit = {}): T {
        // Waits for the keypad to read zero so the digits typed next start from an empty amount.
        waitUntil { "Cobrar $ 0,00" in shownTexts(home.window.decorView) }
        "1500".forEach { clickText(home, it.toString()) }
        // Digits enter as cents: 1, 5, 0, 0 build 1500, shown as $ 15,00.
        waitUntil { "Cobrar $ 15,00" in shownTexts(home.window.decorView) }
        clickText(home, "Cobrar $ 15,00")
        summary = nextScreen(SaleSummaryActivity::class.java)
        // The option must be shown before phoneReady runs, so a callback such as the NFC test's
        // acts while the summary is up and before the option is clicked.
        shows(summary, option)
        phoneReady(summary)
        clickText(summary, option)
        return nextScreen(screen)
    }

    /** The merchant's sales as the stand-in's history gives them. */
    private fun sales() = user.backend.call("ana@comercio.com", "clave-1", "operations/getOperations.json", method = "GET")
        .asJsonArray.map { it.asJsonObject }

    /** The text view under [root] that says [text]. */
    private fun textView(root: View, text: String): TextView? = when {
        // Depth-first search: the first match in child order wins, and null comes back when no
        // descendant matches.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** Types [text] in the field of [screen] whose hint is [hint], once it shows. */
    private fun type(screen: Activity, hint: String, text: String) {
        // Works like textView but matches an EditText by hint. An EditText with another hint
        // yields null, since it has no children to search.
        fun field(view: View): EditText? = if (view is EditText) view.takeIf { it.hint?.toString() == hint }
            else (view as? ViewGroup)?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> field(it.getChildAt(i)) } }
        // The field may only appear after the screen loads, so the lookup is repeated once the
        // wait sees it.
        waitUntil { field(screen.window.decorView) != null }
        // The field is tapped to focus it before its text is set.
        field(screen.window.decorView)!!.also(::tap).setText(text)
    }

    /** Where [view] shows on the screen. */
    private fun onScreen(view: View): Rect =
        IntArray(2).also(view::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun assertOneApprovedSaleOf15(sales: List<JsonObject>) {
        // Only one sale may be in the history; its total must be 15 within 0.001, and it must be
        // refundable.
        assertEquals(1, sales.size)
        assertEquals(15.0, sales[0]["total"].asDouble, 0.001)
        assertEquals(true, sales[0]["canRefund"].asBoolean)
    }

    @Test
    fun `a Visa card tapped on the phone is charged once the buyer's document is given`() {
        // The phone has NFC, on.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        // The application is created lazily, at login inside charge. FEATURE_NFC is set from a
        // PRE_ON_CREATE callback so the package manager reports NFC before the app's onCreate
        // runs.
        val nfc = ApplicationLifecycleCallback { app, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        }
        // Registered before charge, so the callback is in place when the app first starts.
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(nfc)
        // The adapter is enabled through phoneReady, while the summary shows and before "Sin
        // contacto" is clicked.
        val tap = charge("Sin contacto", TapOnPhoneActivity::class.java) { shadowOf(NfcAdapter.getDefaultAdapter(it)).setEnabled(true) }
        shows(tap, "$ 15,00", "Acercá la tarjeta Visa o Mastercard al teléfono.")
        val phone = shadowOf(NfcAdapter.getDefaultAdapter(tap))
        // The tag is dispatched only after the tap screen has turned reader mode on; otherwise
        // there is no callback to receive it.
        waitUntil { phone.isInReaderMode }

        // The card set here answers each command key in the map with the mapped response.
        // StandInCardIsoDep is one of the shadows configured on the class, so the tag below
        // reaches this card.
        StandInCardIsoDep.card = StandInCard(mapOf(
            SELECT_PPSE to ppse("A0000000031010" to "01"),
            "00A4040007A000000003101000" to tlv("6F", tlv("84", "A0000000031010"),
                tlv("A5", tlv("50", ascii("VISA CREDIT")), tlv("9F38", "9F66049F02069F37045F2A029A039C01"))) + "9000",
            "80A80000" to tlv("77", tlv("82", "2000"), tlv("94", ""), tlv("57", "4761739001010010D22122011143804400000F"),
                tlv("9F26", "1122334455667788"), tlv("9F27", "80"), tlv("9F10", "06010A03A00000")) + "9000"))
        // Dispatching through the shadow invokes the reader-mode callback the tap screen
        // registered, with a tag that offers only ISO_DEP.
        phone.dispatchTagDiscovered(Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 0L))

        shows(tap, "Ingresá el DNI del titular de la tarjeta")
        // The DNI step hides the tap screen: its container is opaque and lies over the screen's texts.
        val step = tap.findViewById<View>(com.ixvaza.mpossdk.R.id.fragmentContainer)
        // Checking opacity matters: without it, the bounds check below could pass while the texts
        // still show through the container.
        assertEquals(PixelFormat.OPAQUE, step.background?.opacity)
        val over = Rect().also { step.getGlobalVisibleRect(it) }
        // Each text of the main view must lie wholly inside the step's visible rectangle; together
        // with opacity, that means it is hidden.
        for (text in listOf("Almacén Ana", "Acercá la tarjeta Visa o Mastercard al teléfono.")) {
            val below = textView(tap.findViewById(com.ixvaza.mpossdk.R.id.mainView), text)!!
            assertTrue("\"$text\" shows beside the DNI step", over.contains(Rect().also { below.getGlobalVisibleRect(it) }))
        }
        tap.findViewById<EditText>(com.ixvaza.mpossdk.R.id.et_dni).also { testing.tap(it) }.setText("30123456")
        clickText(tap, "Continuar")
        shows(nextScreen(SuccessAndSendReceiptActivity::class.java), "¡Cobro aprobado!", "$ 15,00")
        // The history is read only after the approval screen shows, so the sale has been recorded
        // by then.
        assertOneApprovedSaleOf15(sales())
    }

    @Test
    fun `a QR charge is approved once the buyer paid the shown QR`() {
        val qr = charge("Código QR", RalmeVikActivity::class.java)
        shows(qr, "Pago con QR", "$ 15,00", "Pedile a tu cliente que escanee el código QR")
        // The QR's picture, as the stand-in serves it, is shown.
        waitUntil { qr.findViewById<android.widget.ImageView>(com.ixvaza.mpossdk.R.id.qrView).drawable != null }
        // Before the buyer pays, confirming finds no payment.
        clickText(qr, "Confirmar pago")
        // The dialog offers to generate the QR again, and the history must stay empty, so a failed
        // confirmation records no sale.
        val error = dialogShown()
        shows(error, "Error con el código QR")
        clickText(error, "Generar nuevamente")
        assertEquals(emptyList<JsonObject>(), sales())

        // The QR id is the merchant's id padded to eight digits, for example id 7 gives
        // QR00000007. It is paid with 15.0 to match the sale.
        user.backend.payQr("QR%08d".format(ana.id), 15.0)
        // The retry happens on the same QR screen, and success shows there rather than on a new
        // screen.
        clickText(qr, "Confirmar pago")
        shows(qr, "¡Cobro realizado!", "$ 15,00")
        assertOneApprovedSaleOf15(sales())
    }

    @Test
    fun `a payment with id charges the buyer's balance with the code the buyer got`() {
        // The buyer's document is 30123456, the number typed on the DNI step below.
        val beto = user.backend.addUser("beto@mail.com", "clave-2", "Beto").apply { identity.addProperty("documentNumber", "30123456") }
        // Beto's own sale of 100 gives him the balance that the 15 charge is later taken from.
        user.backend.sale("beto@mail.com", "clave-2", "100")
        val screen = charge("Pago con DNI", PaymentWithIdActivity::class.java)
        shows(screen, "Ingresá el DNI del cliente.")
        screen.findViewById<EditText>(com.ixvaza.mpossdk.R.id.inputDni).also(::tap).setText("30123456")
        clickText(screen, "Continuar")

        shows(screen, "Pedile al cliente el código de 5 números que recibió.")
        // The code is read from the backend for that document, so the test types what the buyer
        // received.
        screen.findViewById<EditText>(com.ixvaza.mpossdk.R.id.inputCode).also(::tap).setText(user.backend.paymentCode("30123456"))
        clickText(screen, "Continuar")
        val approval = nextScreen(SuccessAndSendReceiptActivity::class.java)
        shows(approval, "¡Cobro aprobado!", "$ 15,00", "Pago con DNI")
        assertTrue(approval.findViewById<ViewGroup>(com.ixvaza.mpossdk.R.id.receiptPaymentMethod).getChildAt(0).isShown)
        // The kind's icon and name show whole, clear of the amount and "¡Cobro aprobado!" on screen,
        // once the approval's opening (1.5 s) has run, before the receipt's page, and again after Omitir.
        fun kindApart() {
            // Advances the main looper 1.5 s so the approval's opening has run before positions
            // are measured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            val kind = approval.findViewById<ViewGroup>(com.ixvaza.mpossdk.R.id.receiptPaymentMethod)
            // Children 0 and 1 are checked: each must lie inside the group's bounds and overlap
            // neither of the two views below.
            for (part in listOf(kind.getChildAt(0), kind.getChildAt(1))) {
                assertTrue("the payment kind is cut off", onScreen(kind).contains(onScreen(part)))
                for (id in listOf(com.ixvaza.mpossdk.R.id.totalEnd, com.ixvaza.mpossdk.R.id.textEnd)) {
                    // Rect.intersects uses strict comparisons, so rectangles that only share an
                    // edge do not count as overlapping.
                    assertFalse("the payment kind lies over ${approval.resources.getResourceEntryName(id)}", Rect.intersects(onScreen(part), onScreen(approval.findViewById(id))))
                }
            }
        }
        kindApart()
        assertOneApprovedSaleOf15(sales())
        val balance = user.backend.call("beto@mail.com", "clave-2", "v2/digital-accounts/${beto.id}", method = "GET")
        // The expected 85 is the 100 from Beto's sale minus the 15 charged.
        assertEquals(85.0, balance.asJsonObject["data"].asJsonObject["attributes"].asJsonObject["balance"].asJsonObject["amount"].asDouble, 0.001)

        // Omitir, then "Nueva venta": back on the sale tab, its cart cleared.
        skipReceipt(approval, ::kindApart)
        // The approval took the payment's place, handing its result on to the charge screen's request.
        returnResult(approval, summary, PaymentWithIdActivity::class.java)
        // The summary must finish before its result is handed on to home.
        waitUntil { summary.isFinishing }
        returnResult(summary, home)
        // The keypad is back at zero, which the first wait in sell requires.
        shows(home, "$ 0,00", "Cobrar $ 0,00")
        // A card sale made next is approved.
        val entry = sell("Ingreso manual", InsertCardInformationActivity::class.java)
        type(entry, "Número de tarjeta", "4111111111111111")
        type(entry, "Vencimiento (MM/AA)", "12/30")
        type(entry, "Código de seguridad", "123")
        clickText(entry, "ACEPTAR")
        // The client signs on the pad (a stroke of four points and more) and goes on.
        val signature = nextScreen(MaterialSignatureActivity::class.java)
        // The events share one down time and are 20 ms apart. Each step moves 30 px right and 15
        // px down, so the stroke runs from (10,5) to (130,65) over five points.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            signature.findViewById<View>(com.ixvaza.mpossdk.R.id.signatureView1).dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, action, 10f + 30 * i, 5f + 15 * i, 0))
        }
        clickText(signature, "Continuar")
        shows(nextScreen(SuccessAndSendReceiptActivity::class.java), "¡Cobro aprobado!", "$ 15,00")
        // The merchant's last operation must be an approved payment whose bin is the card number's
        // first six digits, 411111.
        assertEquals(listOf("PAYMENT", "APPROVED", "411111"), user.backend.operations("ana@comercio.com").last().run { listOf(type, status, bin) })
    }

    @Test
    fun `the description given to the keypad's amount stays when its dialog is confirmed unchanged`() {
        // Logs in and keys 1500 the way charge and sell do, but stops before charging so the
        // keypad's description dialog can be used.
        home = user.logIn("ana@comercio.com", "clave-1")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        clickText(home, "Vender Vender")
        waitUntil { "Cobrar $ 0,00" in shownTexts(home.window.decorView) }
        "1500".forEach { clickText(home, it.toString()) }
        // Opens the dialog by its label and replaces the description only when text is given. It
        // then confirms and idles the looper so the keypad shows the result.
        fun describe(label: String, text: String? = null) {
            clickText(home, label)
            val dialog = dialogShown(home.window.decorView)
            text?.let { dialog.findViewById<EditText>(com.ixvaza.features.sale.customAmount.R.id.description_editText).setText(it) }
            tap(dialog.findViewById(com.ixvaza.features.sale.customAmount.R.id.buttonDone))
            shadowOf(Looper.getMainLooper()).idle()
        }
        describe("Agregar descripción", "Café")
        shows(home, "Café")
        // Opened again and confirmed as it is, the dialog keeps the description.
        describe("Café")
        // The amount must still read 15,00, so confirming the dialog changed only the description.
        shows(home, "Café", "Cobrar $ 15,00")
    }

    @Test
    fun `a payment link for the sale is created and shared`() {
        val screen = charge("Link de pago", PaymentButtonActivity::class.java)
        shows(screen, "Tu link de pago está listo", "$ 15,00")
        // The link comes from the backend after the screen opens.
        waitUntil { shownTexts(screen.window.decorView).any { it.startsWith(user.backend.url + "pay/") } }
        // single fails if the link appears in more than one text.
        val link = shownTexts(screen.window.decorView).single { it.startsWith(user.backend.url + "pay/") }
        // The link's last path segment identifies it on the backend, which must hold 15.0 for it.
        assertEquals(15.0, user.backend.paymentLinkAmount(link.substringAfterLast('/')))

        clickText(screen, "Compartir link de pago")
        // Drains started activities in order until the chooser. The sequence ends at null, so
        // first throws NoSuchElementException if no chooser was started.
        val chooser = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        // The chooser carries the intent actually shared as its EXTRA_INTENT.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared text is also the failure message, and it only needs to contain the link.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), link in shared.getStringExtra(Intent.EXTRA_TEXT)!!)
        clickText(screen, "Finalizar")
        // Finalizar must set RESULT_OK on the link screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
