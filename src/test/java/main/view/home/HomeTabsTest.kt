package main.view.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import checkout.saleSummary.view.SaleSummaryActivity
import com.google.gson.JsonParser
import com.ixvaza.history.modernHistory.MaterialModernHistoryDetailActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.SaleSummaryItemLayoutBinding
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.IxvazaConstants
import com.squareup.picasso.PicassoProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import testing.AppUser
import testing.installBrowser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.returnResult
import testing.textsIn
import testing.waitUntil

/**
 * The home of the stand-in's new merchant, with nothing set by hand, as its login data
 * (users/isValidToken.json) and capabilities (v2/users/me/capabilities) make it: the sale's keypad
 * and charge options, the business entries, refund and annulment of a sale, the settings rows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class HomeTabsTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    private fun post(path: String, form: FormBody) =
        OkHttpClient().newCall(Request.Builder().url(user.backend.url + path).post(form).build()).execute().body!!.string()

    @Test
    fun `a new merchant's home offers the sale, business, history and settings its login data allows`() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        // A card sale of $ 1.500 the merchant made on the stand-in from another phone.
        val token = JsonParser.parseString(post("auth/token", FormBody.Builder().add("grant_type", "password")
            .add("username", "ana@comercio.com").add("password", "clave-1").build())).asJsonObject["access_token"].asString
        post("payments/makePayment.json", FormBody.Builder().add("token", token).add("cardNumber", "4507990000004905")
            .add("totalAmount", "1500").build())
        val home = user.logIn("ana@comercio.com", "clave-1")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        fun shown() = textsIn(home.window.decorView)

        // Vender: the keypad takes $ 15,00 and the charge offers the QR, tap on phone and manual entry.
        clickText(home, "Vender Vender")
        assertEquals("Vender", home.findViewById<View>(R.id.fragmentContainer).findViewById<TextView>(R.id.tv_title).text.toString())
        waitUntil { "Cobrar $ 0,00" in shown() }
        listOf("1", "5", "0", "0").forEach { clickText(home, it) }
        waitUntil { "Cobrar $ 15,00" in shown() }
        clickText(home, "Cobrar $ 15,00")
        val charge = nextScreen(SaleSummaryActivity::class.java)
        val options = charge.findViewById<RecyclerView>(R.id.rv_options)
        waitUntil { (options.adapter?.itemCount ?: 0) > 0 }
        val names = (0 until options.adapter!!.itemCount).map { position ->
            val holder = options.adapter!!.createViewHolder(options, 0).also { options.adapter!!.bindViewHolder(it, position) }
            DataBindingUtil.getBinding<SaleSummaryItemLayoutBinding>(holder.itemView)!!.optionItem!!.name
        }
        println("Charge options: $names")
        assertTrue(names.toString(), names.containsAll(listOf("Código QR", "Sin contacto", "Ingreso manual")))

        clickText(home, "Negocio Negocio")
        assertEquals("Negocio", home.findViewById<View>(R.id.fragmentContainer).findViewById<TextView>(R.id.tv_title).text.toString())
        waitUntil { shown().containsAll(listOf("Catálogo", "Clientes", "Historial", "Empleados", "Opiniones", "Depósitos", "Ayuda")) }
        printScreen(home)

        // Historial: the sale's detail offers its refund and its annulment.
        clickText(home, "Historial Historial")
        waitUntil { "$ 1.500,00" in shown() }
        clickText(home, "$ 1.500,00")
        val detail = nextScreen(MaterialModernHistoryDetailActivity::class.java)
        printScreen(detail)
        assertTrue(textsIn(detail.window.decorView).containsAll(listOf("DEVOLVER", "ANULAR")))

        // Configuración: the professional account, the subsidiary's QR and the commissions.
        clickText(home, "Configuración Configuración")
        printScreen(home)
        assertTrue(shown().containsAll(listOf("Cuenta profesional", "Mi código QR", "Comisiones")))
    }

    @Test
    fun `an occasional merchant's professional account page opens for its user, without the session's token`() {
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4); accountType = "OCCASIONAL" }
        val home = user.logIn("ana@comercio.com", "clave-1")
        installBrowser(home)
        clickText(home, "Vender Vender")
        waitUntil { "Cobrar $ 0,00" in textsIn(home.window.decorView) }
        listOf("1", "5", "0", "0").forEach { clickText(home, it) }
        clickText(home, "Cobrar $ 15,00")
        // The charge comes back as a sale refused for the account's transaction limit leaves it.
        val charge = nextScreen(SaleSummaryActivity::class.java)
        charge.setResult(Activity.RESULT_OK, Intent().putExtra(IxvazaConstants.KEY_LIMIT_TRANSACTIONS_REACHED, true))
        charge.finish()
        returnResult(charge, home)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Cuenta profesional")
        var page: Intent? = null
        waitUntil { page = page ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; page != null }
        val url = page!!.dataString!!
        assertTrue(url, url.endsWith("/${ana.id}") || url.endsWith("=${ana.id}"))
        assertFalse(url, GlobalContext.get().get<LoginDataService>().loginData.value!!.data!!.user.token in url)
    }

    /**
     * Robolectric's default graphics measure a letter as 1 px (its native graphics, which measure the
     * font, have no Linux Arm build), so a label's room is checked against a letter's usual width in
     * the app's font: about half the text size.
     */
    @Test
    fun `Negocio's tiles give their labels room for whole words`() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Negocio Negocio")
        val options = home.findViewById<RecyclerView>(R.id.rv_options)
        fun labels() = (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.tv_name) }
        waitUntil { "Historial" in labels().map { it.text.toString() } && labels().all { it.width > 0 } }
        labels().forEach { label ->
            val word = label.text.split(" ").maxOf { it.length }
            assertTrue("${label.text}: ${label.width} px", label.width >= word * label.textSize / 2)
        }
    }
}
