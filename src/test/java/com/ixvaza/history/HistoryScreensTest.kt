/*
 * Robolectric UI tests that log a merchant account into the app and drive the history through its
 * visible texts: the sale list, a sale's detail, the period chooser, search results and the
 * receipt share sheet. The tests first seed the backend held by AppUser with accounts and
 * operations, and only then log in, so the history has something to load. The helpers chain
 * together. logIn creates the account, records card sales, logs in and opens the history tab, then
 * returns the home activity the test clicks through. open starts a single screen directly with the
 * intent the history would send it. openFirstSale checks the list's layout before it taps a row.
 */
package com.ixvaza.history

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.config.ReceiptSharingConfiguration
import app.config.SharingMethod
import com.google.gson.JsonParser
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import com.ixvaza.history.modernHistory.MaterialModernHistorySearchResultActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.IxvazaConstants
import com.squareup.picasso.PicassoProvider
import history.MaterialHistorySelectPeriodActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.sale
import testing.shows
import testing.printScreen
import testing.tap
import testing.textsIn
import testing.waitUntil

/**
 * The history's screens as the history tab opens them: the period choice with its options and
 * dates, and the results of a search, where the sale found shows in the list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class HistoryScreensTest {

    /**
     * Each test gets its own AppUser, because JUnit builds a new test instance for every test
     * method; stop is called on it after each test.
     */
    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** Ana logs in after the card sales of [amounts] and opens the history (Picasso's provider started as at a phone's process start). */
    private fun logIn(vararg amounts: String) = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").let {
        it.acceptedTerms += listOf(1, 2, 4)
        // Each amount becomes one card sale on the account before login. For example,
        // logIn("1500") leaves one sale of 1500 for the history, and logIn() with no amounts
        // records no sales here.
        amounts.forEach { amount -> user.backend.sale("ana@comercio.com", "clave-1", amount) }
        user.logIn("ana@comercio.com", "clave-1").also { home ->
            Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
            clickText(home, "Historial Historial")
        }
    }

    /**
     * Reads the login data that LoginDataService holds once logIn has run. Either !! fails the
     * test with a NullPointerException if there is no login state yet or it carries no data.
     */
    private fun loginData() = GlobalContext.get().get<LoginDataService>().loginData.value!!.data!!

    /**
     * setClass points the intent at type, so callers pass only extras. setup() drives the activity
     * through create, start and resume before it is returned, without the screen that would
     * normally launch it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The top and bottom of [view] on screen. */
    private fun span(view: View) = IntArray(2).also(view::getLocationOnScreen)[1].let { it to it + view.height }

    /** Opens the history list's first sale by a tap at its centre, its date header showing below [bar]. */
    private fun openFirstSale(home: Activity, bar: View) {
        val list = home.findViewById<RecyclerView>(R.id.historyListView)
        // Reads the children the RecyclerView has laid out at the moment of the call. It is called
        // again after waiting because rows are bound asynchronously.
        fun rows() = (0 until list.childCount).map(list::getChildAt)
        // The list counts as loaded once any child holds an amount view, which is what marks a
        // sale row.
        waitUntil { rows().any { it.findViewById<View>(R.id.amount) != null } }
        // A date header is a row with a date view but no amount view; the first such child is the
        // list's first section header.
        val header = rows().first { it.findViewById<View>(R.id.date) != null && it.findViewById<View>(R.id.amount) == null }
        // The header must be shown and its top must be at or below the bar's bottom, so the bar
        // cannot cover it. On failure, the message prints both spans so the overlap can be read.
        assertTrue("header ${span(header)}, bar ${span(bar)}", header.isShown && span(header).first >= span(bar).second)
        // Taps the first sale row, the first child holding an amount view.
        tap(rows().first { it.findViewById<View>(R.id.amount) != null })
        nextScreen(MaterialModernHistoryDetailActivity::class.java)
    }

    @Test
    fun `the first sale opens by a tap from the history tab and from Negocio's Historial, its date below the bar`() {
        // One sale of 1500, so the list has a date header and one sale row.
        val home = logIn("1500")
        // First pass: the history as the bottom tab opens it, with the app bar as the edge the
        // header must sit below.
        openFirstSale(home, home.findViewById(R.id.appBarLayout))
        // Second pass: the same list reached from the Negocio section's Historial entry on the
        // same home activity. The bar is looked up again for this check.
        clickText(home, "Negocio Negocio")
        clickText(home, "Historial")
        openFirstSale(home, home.findViewById(R.id.appBarLayout))
    }

    @Test
    fun `the period choice names its options and returns the one chosen`() {
        // No sales are recorded; logIn still leaves the app logged in before the period screen is
        // opened directly.
        logIn()
        // As the history's period button opens it: the period shown now.
        val screen = open(MaterialHistorySelectPeriodActivity::class.java, Intent()
            .putExtra("com.ixvaza.history.selectPeriod", MaterialHistorySelectPeriodActivity.Period.LAST_WEEK))
        // Prints the screen's contents, which helps to read a failing assertion below.
        printScreen(screen)
        // containsAll ignores order and any extra texts, so only the presence of the four option
        // labels is checked.
        assertTrue(textsIn(screen.window.decorView).containsAll(listOf("Hoy", "Últimos 7 días", "Último mes", "Elegir fechas")))

        // Choosing custom dates reveals the date fields. waitUntil polls because the visibility
        // changes only after the click is handled.
        clickText(screen, "Elegir fechas")
        waitUntil { screen.findViewById<View>(R.id.customDateLayout).visibility == View.VISIBLE }
        assertTrue(textsIn(screen.window.decorView).containsAll(listOf("Desde", "Hasta")))

        // Switching back to Hoy before filtering makes the result TODAY, not the LAST_WEEK the
        // screen opened with. This shows the result carries the last choice, not the extra the
        // screen started from.
        clickText(screen, "Hoy")
        clickText(screen, "FILTRAR")
        // The chosen period comes back in the result intent under the same extra key the screen
        // was opened with.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(MaterialHistorySelectPeriodActivity.Period.TODAY,
            shadowOf(screen).resultIntent.getSerializableExtra("com.ixvaza.history.selectPeriod"))
    }

    @Test
    fun `a sale found by its ticket number shows in the search results`() {
        // Logged in with no sales, so the single payment made below is the one operation that
        // getOperations is expected to return.
        logIn()
        // A sale of 1500 paid by card, approved at the stand-in; its ticket number is searched.
        val http = OkHttpClient()
        // Posts form fields to the backend URL plus path and returns the body as text. use closes
        // the response even if reading the body throws.
        fun post(path: String, vararg fields: Pair<String, String>) = http.newCall(Request.Builder().url(user.backend.url + path)
            .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()).execute().use { it.body!!.string() }
        // A password grant with the account's credentials returns the bearer token used by both
        // calls below.
        val token = JsonParser.parseString(post("auth/token", "grant_type" to "password", "client_id" to "pos-client",
            "username" to "ana@comercio.com", "password" to "clave-1")).asJsonObject["access_token"].asString
        // Records a card payment of 1500 with that token; its response is not read.
        post("payments/makePayment.json", "token" to token, "cardNumber" to "4507990000004905", "totalAmount" to "1500")
        // Lists the account's operations, sending the token as a Bearer Authorization header, and
        // parses the body as a JSON array.
        val sales = http.newCall(Request.Builder().url(user.backend.url + "operations/getOperations.json")
            .header("Authorization", "Bearer $token").build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        // single() fails the test unless the array holds exactly one operation, the payment just
        // made.
        val ticket = sales.single().asJsonObject["ticketNumber"].asString

        // As the history's search box opens it.
        val results = open(MaterialModernHistorySearchResultActivity::class.java, Intent()
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData())
            .putExtra("com.ixvaza.query_data", ticket))
        // The results load asynchronously, so the list is only inspected after the wait below.
        val list = results.findViewById<RecyclerView>(R.id.historyListView)
        // Waits until the list is shown, has been measured and has at least two children laid out.
        waitUntil { list.isShown && list.height > 0 && list.childCount > 1 }
        printScreen(results)
        // Amounts use a dot as the thousands separator, so 1500 is matched as "1.500". On failure,
        // the message prints every text in the list.
        assertTrue(textsIn(list).toString(), textsIn(list).any { "1.500" in it })
    }

    @Test
    fun `a refunded sale shows its refund's receipt number in parentheses`() {
        // The seeding is done by hand instead of through logIn, because the refund needs the
        // sale's id and has to exist before login.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val sale = user.backend.sale("ana@comercio.com", "clave-1", "1500").asJsonObject["id"].asString
        // Refunds 500 of the 1500 sale. The refund's own id is the number the sale's detail must
        // show.
        val refund = user.backend.call("ana@comercio.com", "clave-1", "refunds/makeRefund.json",
            "cardNumber" to "4507990000004905", "operationId" to sale, "amount" to "500").asJsonObject["id"].asString
        val home = user.logIn("ana@comercio.com", "clave-1")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        clickText(home, "Historial Historial")
        // Opens the sale by its formatted amount: 1500 reads as "$ 1.500,00", with a dot for
        // thousands and a comma for decimals.
        clickText(home, "$ 1.500,00")
        // The detail opened is the original sale's, and it must name the refund's receipt by the
        // refund's id, in parentheses.
        shows(nextScreen(MaterialModernHistoryDetailActivity::class.java), "(Comprobante #$refund)")
    }

    @Test
    fun `a QR charge's detail reads Pago con QR, a Pago con DNI sale's the buyer's document`() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        // A second account carries the document number that the payment by document below is made
        // with.
        user.backend.addUser("beto@mail.com", "clave-2", "Beto").identity.addProperty("documentNumber", "30123456")
        user.backend.sale("beto@mail.com", "clave-2", "100")
        // A QR charge of 12,00 that the buyer paid, and a payment of 15,00 with Beto's document and code.
        user.backend.payQr(user.backend.call("ana@comercio.com", "clave-1", "payments/qr", "totalAmount" to "12")
            .asJsonObject["data"].asJsonObject["id"].asString)
        // Starts a payment of 15 tied to that document. The reference number in the response
        // identifies it for the cash-out.
        val reference = user.backend.call("ana@comercio.com", "clave-1", "payment-with-id/otp", "documentNumber" to "30123456",
            "totalAmount" to "15").asJsonObject["data"].asJsonObject["referenceNumber"].asString
        // Completes the payment with the code the backend issued for that document; !! fails the
        // test if no code was issued.
        user.backend.call("ana@comercio.com", "clave-1", "payment-with-id/cash-out", "referenceNumber" to reference,
            "otp" to user.backend.paymentCode("30123456")!!)
        val home = user.logIn("ana@comercio.com", "clave-1")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        clickText(home, "Historial Historial")
        clickText(home, "$ 12,00")
        // onBackPressed returns to the history on the same home activity, so the second sale can
        // be clicked there.
        nextScreen(MaterialModernHistoryDetailActivity::class.java).also { shows(it, "Pago con QR") }.onBackPressed()
        clickText(home, "$ 15,00")
        shows(nextScreen(MaterialModernHistoryDetailActivity::class.java), "Documento 30123456")
    }

    @Test
    fun `a sale's receipt is sent by email from its share sheet`() {
        val home = logIn("1500")
        // Checks that the sale row has loaded before it is clicked.
        shows(home, "$ 1.500,00")
        clickText(home, "$ 1.500,00")
        clickText(nextScreen(MaterialModernHistoryDetailActivity::class.java), "Compartir comprobante")
        // dialogShown returns the share sheet opened by the click, so its rows can be checked and
        // clicked.
        val sheet = dialogShown()
        shows(sheet, "Compartir comprobante", "Ver documento", "Enviar por email")
        clickText(sheet, "Enviar por email")

        val form = nextScreen(SendReceiptActivity::class.java)
        shows(form, "Ingresá el email del comprador para enviarle el comprobante", "Enviar")
        val email = form.findViewById<EditText>(R.id.mailInputEditText)
        assertEquals("Email", email.hint.toString())
        // An address without a domain must be refused on the form itself.
        email.setText("comprador@")
        clickText(form, "Enviar")
        shows(form, "Debés ingresar un email válido")
        // The refused input sent nothing: the backend has no receipt recorded.
        assertTrue(user.backend.receipts.isEmpty())
        email.setText("comprador@mail.com")
        clickText(form, "Enviar")
        // The form finishes once sending succeeds; waitUntil polls for that.
        waitUntil { form.isFinishing }
        // The backend records pairs of operation id and address. The single entry must pair the
        // account's only operation with the address typed.
        assertEquals(listOf(user.backend.operations("ana@comercio.com").single().id to "comprador@mail.com"), user.backend.receipts)
        assertEquals("Enviamos el comprobante por email.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a sharing method of None takes no row in the share sheet`() {
        val home = logIn("1500")
        // Loaded after login and before the sheet is built. It overrides the sharing configuration
        // with three methods, and None sits between the other two.
        loadKoinModules(module { single { ReceiptSharingConfiguration(historyMethods = listOf(SharingMethod.DownloadPdf, SharingMethod.None, SharingMethod.Email)) } })
        clickText(home, "$ 1.500,00")
        clickText(nextScreen(MaterialModernHistoryDetailActivity::class.java), "Compartir comprobante")
        val sheet = dialogShown()
        shows(sheet, "Ver documento", "Enviar por email")
        val rows = sheet.findViewById<RecyclerView>(R.id.shareReceiptBsd_rv_methods)
        // Counts the rows that are shown. Three methods are configured and None takes no row, so
        // the count is 2.
        assertEquals(2, (0 until rows.childCount).count { rows.getChildAt(it).isShown })
    }
}
