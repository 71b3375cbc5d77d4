/*
 * Robolectric end-to-end tests of the voucher type screen, run against the app's real Koin graph
 * and a BackendClient that stands in for the server. setUp logs in through the client and builds a
 * login result with merchant settings and a session. It registers the client's ServiceGenerator
 * and that session as Koin singletons, then logs AuthService in with the same tokens. Each test
 * opens the screen, pumps the main looper until rows appear, and compares the radio buttons with
 * the merchant's billingType as the client holds it. tearDown stops Koin and the client, so every
 * test builds a new graph.
 */
package com.ixvaza.featureVoucherConfig

import android.app.Application
import android.os.Looper
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.featureVoucherConfig.ui.VoucherTypeSelectionActivity
import com.ixvaza.featureVoucherConfigPublic.VoucherConfigNavigation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import results.Resource
import testing.BackendClient
import testing.loginDataService
import testing.tap

/**
 * The voucher (receipt type) settings as the settings screen opens them (VoucherConfigNavigation
 * from the app's Koin graph): the list the server offers with the merchant's current voucher
 * checked; choosing another saves it on the server and checks it; a failed save shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoucherConfigTest {

    /**
     * Set in setUp and read by the tests after a tap, to see what the screen saved.
     */
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        // The client is built from type adapter registrations taken from the Koin graph, so
        // KoinInitializer.init must run before this line.
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        // These tokens are used twice: the access token goes into UserSession, and both tokens go
        // to AuthService.login at the end of setUp.
        val tokens = client.logIn()
        val generator = client.generator
        // What the login leaves: the merchant's session and its subsidiary (the merchant's id).
        val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
        // MerchantSettings.build needs reader configurations, so one default terminal
        // configuration with DUKPT PIN encryption is supplied.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        // The merchant id is used both as the merchant id and as the id of the identified name, as
        // the comment above describes.
        val settings = MerchantSettings.MerchantSettingsBuilder().setMerchantId(client.merchant.id)
            .build(IdentifiedName(client.merchant.id, "Almacén Ana"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        val session = loginDataService(loginData)
        // These definitions join the graph that KoinInitializer built. They are added before any
        // activity exists, so the screen resolves the generator that points at the client.
        loadKoinModules(module {
            single<ServiceGenerator> { generator }
            single { session }
        })
        // Login comes last, after the generator and session it may rely on are registered.
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() {
        // Clears the global context so the next setUp's KoinInitializer.init starts a fresh one.
        stopKoin()
        client.stop()
    }

    /**
     * Polls for up to 10 s. Each round sleeps 20 ms, then idles the main looper so posted UI and
     * LiveData work runs. On timeout it returns quietly, and the assertion that follows reports
     * the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the screen as the settings' voucher item does, and returns its list. */
    private fun openVoucherSettings(): RecyclerView {
        val intent = GlobalContext.get().get<VoucherConfigNavigation>().getVoucherConfigIntent()
            .build(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(VoucherTypeSelectionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.voucher_type_list)
        // The adapter can still be null before data arrives; `?: 0` treats that as an empty list
        // and keeps waiting.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /** Each row as label → checked. */
    private fun RecyclerView.rows(): Map<String, Boolean> {
        // Zero specs measure as UNSPECIFIED. The fixed layout makes the RecyclerView create child
        // views, and only laid-out children are read, so rows below 3000 px would be missing.
        // Duplicate labels would collapse into one map key.
        measure(0, 0); layout(0, 0, 1000, 3000)
        return (0 until childCount).associate { i ->
            getChildAt(i).findViewById<RadioButton>(R.id.voucherTypeItemRadioButton).let { it.text.toString() to it.isChecked }
        }
    }

    @Test
    fun theMerchantSeesItsVoucherAndChangesIt() {
        val list = openVoucherSettings()
        // Map equality ignores order, so this checks which labels exist and which one is checked,
        // not the order of the rows.
        assertEquals(mapOf("Ticket" to true, "Factura B" to false, "Factura C" to false), list.rows())

        // Position 1 is the second row. The wait needs both the server-side value and the checked
        // row to change.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { client.merchant.billingType == "INVOICE_B" && list.rows()["Factura B"] == true }

        assertEquals("INVOICE_B", client.merchant.billingType)
        assertEquals(mapOf("Ticket" to false, "Factura B" to true, "Factura C" to false), list.rows())
    }

    @Test
    fun aSaveThatFailsShowsTheErrorAndKeepsTheVoucher() {
        val list = openVoucherSettings()
        // The client is stopped before the tap, so the save request fails.
        client.stop()

        // Position 2 is the third row.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        waitFor { ShadowDialog.getLatestDialog() != null }

        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        // The merchant's value on the client side stays TICKET, which is the one behind the Ticket
        // row checked at the start.
        assertEquals("TICKET", client.merchant.billingType)
        assertEquals(true, list.rows()["Ticket"])
    }
}
