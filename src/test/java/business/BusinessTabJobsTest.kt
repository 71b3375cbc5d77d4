/*
 * Drives the app through AppUser from login to the business tab's entries, then checks what the
 * screens show and what user.backend stores. Each test first seeds the backend with sales, clients
 * or deposits through sale() and call(), then openBusinessEntry logs in and taps an entry.
 * nextScreen takes the activity that was just started. returnResult hands a finishing screen's
 * result back to its caller so the caller can refresh. The merchant registered in @Before is the
 * one every helper logs in as, and @After stops the user's session.
 */
package business

import android.os.Bundle
import android.os.Parcel
import android.widget.EditText
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import clients.MaterialClientDetailActivity
import clients.MaterialEditClientActivity
import com.ixvaza.mpossdk.R
import com.squareup.picasso.PicassoProvider
import deposits.view.DepositDetailActivity
import main.view.clients.view.ClientsActivity
import main.view.deposits.view.DepositsActivity
import main.view.help.view.HelpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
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
import testing.textsIn
import testing.waitUntil

/**
 * The business tab's help, clients and deposits, as the merchant opens them from the home on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class BusinessTabJobsTest {

    private val user = AppUser()

    @Before
    fun merchant() {
        // The email and password given here must match the ones that call() and openBusinessEntry
        // pass.
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
    }

    @After
    fun stop() = user.stop()

    /**
     * The HTTP method follows the fields: call("buyers/getBuyers.json") is a GET, and
     * call("deposits", "amount" to "1200") is a POST.
     */
    private fun call(path: String, vararg fields: Pair<String, String>) =
        user.backend.call("ana@comercio.com", "clave-1", path, *fields, method = if (fields.isEmpty()) "GET" else "POST").asJsonObject

    /** Logs in and taps [entry] on the business tab. */
    private fun openBusinessEntry(entry: String) {
        val home = user.logIn("ana@comercio.com", "clave-1")
        // Images load through Picasso, which takes the context from its provider, as on a phone.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        clickText(home, "Negocio Negocio")
        // waitUntil polls until the entries appear after the tab is tapped; tapping the entry
        // before that finds no text to click.
        waitUntil { entry in textsIn(home.window.decorView) }
        clickText(home, entry)
    }

    @Test
    fun `help opens the help page of the merchant's language`() {
        openBusinessEntry("Ayuda")
        val page = nextScreen(HelpActivity::class.java).findViewById<WebView>(R.id.webView1)
        waitUntil { shadowOf(page).lastLoadedUrl != null }
        // The expected page is the backend's base url plus the language parameter es.
        assertEquals(user.backend.url + "help?lang=es", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun `a client is listed with the sale it got the receipt of, edited and deleted`() {
        val sale = user.backend.sale("ana@comercio.com", "clave-1", "1500").asJsonObject["id"].asString
        // This second sale is never linked to Juan, so its $ 700,00 must stay out of his detail.
        user.backend.sale("ana@comercio.com", "clave-1", "700")
        // The receipt of the first sale went to Juan, which made him a client (the receipt form's call).
        call("buyers/saveBuyer.json", "fullName" to "Juan Pérez", "email" to "juan@correo.com", "saleId" to sale)
        openBusinessEntry("Clientes")
        val clients = nextScreen(ClientsActivity::class.java)
        shows(clients, "Juan Pérez", "juan@correo.com")
        clickText(clients, "Juan Pérez")
        val client = nextScreen(MaterialClientDetailActivity::class.java)
        // The linked sale of 1500 shows with a dot for thousands and a comma for decimals.
        shows(client, "Juan Pérez", "$ 1.500,00")
        assertFalse("$ 700,00" in shownTexts(client.window.decorView))

        shadowOf(client).clickMenuItem(R.id.actionbar_edit)
        val form = nextScreen(MaterialEditClientActivity::class.java)
        form.findViewById<EditText>(R.id.phone).setText("1155550000")
        clickText(form, "GUARDAR")
        waitUntil { form.isFinishing }
        // The edit screen's result goes back to the detail, which reloads and shows the new phone.
        returnResult(form, client)
        shows(client, "Teléfono", "1155550000")
        // Juan is the only buyer, so he is at index 0 of the backend's data array.
        assertEquals("1155550000", call("buyers/getBuyers.json").getAsJsonArray("data")[0].asJsonObject["phone"].asString)

        shadowOf(client).clickMenuItem(R.id.actionmode_delete)
        clickText(dialogShown(), "Sí")
        waitUntil { client.isFinishing }
        returnResult(client, clients)
        shows(clients, "Todavía no tenés clientes.")
        assertEquals(0, call("buyers/getBuyers.json").getAsJsonArray("data").size())
    }

    @Test
    fun `the client's delete confirmation comes back with its buttons when the app is restored`() {
        // No saleId is sent, so this client is listed with no sale.
        call("buyers/saveBuyer.json", "fullName" to "Juan Pérez", "email" to "juan@correo.com")
        openBusinessEntry("Clientes")
        val clients = nextScreen(ClientsActivity::class.java)
        clickText(clients, "Juan Pérez")
        val client = nextScreen(MaterialClientDetailActivity::class.java)
        shadowOf(client).clickMenuItem(R.id.actionmode_delete)
        // Kept so the confirmation shown after the restore can be found apart from this one.
        val asked = dialogShown()

        // The system keeps the screen's state as a parcel while the app is away, and builds the screen again from it.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(client, it) }
        // setDataPosition(0) rewinds the parcel; without it readBundle would start reading after
        // the written bytes.
        val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
        // The activity's class loader lets the saved state's own classes be read back.
        val kept = parcel.readBundle(client.classLoader)
        // The screen's window is added first: a phone layers it under the dialogs it shows.
        val restored = Robolectric.buildActivity(MaterialClientDetailActivity::class.java, client.intent)
            .create(kept).visible().start().restoreInstanceState(kept).postCreate(kept).resume().get()
        // The tap goes to the confirmation the restored screen shows, and its buttons must still
        // delete the client, which the backend count then confirms.
        clickText(dialogShown(over = asked), "Sí")
        waitUntil { restored.isFinishing }
        assertEquals(0, call("buyers/getBuyers.json").getAsJsonArray("data").size())
    }

    @Test
    fun `a deposit asked from the balance is listed as pending and opens with its amounts`() {
        user.backend.sale("ana@comercio.com", "clave-1", "1500")
        // A POST that asks for 1200 out of the 1500 balance.
        call("deposits", "amount" to "1200")
        openBusinessEntry("Depósitos")
        val deposits = nextScreen(DepositsActivity::class.java)
        shows(deposits, "Pendientes", "$ 1.200,00")
        clickText(deposits, "$ 1.200,00")
        shows(nextScreen(DepositDetailActivity::class.java), "Detalle", "Monto bruto", "Total a recibir", "$ 1.200,00")
    }
}
