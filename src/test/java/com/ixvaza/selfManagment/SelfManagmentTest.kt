/*
 * Drives MaterialCommonActivity under Robolectric against a BackendClient that logs the merchant
 * in and serves the self-management pages. setUp builds the login data by hand, offers it through
 * a proxy LoginDataService, registers a ServiceGenerator bound to that backend in Koin, and then
 * logs AuthService in with the client's tokens. tearDown stops both Koin and the client. Each test
 * opens the home screen and taps drawer entries through tap and choose. These helpers alternate
 * real-time polling with idling the paused main looper, because the server answers on other
 * threads while screen work waits on the looper.
 */
package com.ixvaza.selfManagment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import app.account3.UserService
import app.dorbetix.DorbeTixConfig
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.cashout.automatic.presentation.AutomaticCashOutActivity
import com.ixvaza.common.view.DrawerMenu
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.ixvaza.model.MenuDestination
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import main.MaterialCommonActivity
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
import talneza.OperationResult
import testing.BackendClient
import testing.nextScreen
import testing.settle
import testing.tap
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Self-management as the drawer of MaterialCommonActivity offers it to a merchant whose
 * subsidiary has the web views enabled: each entry asks the server for its page and shows it in
 * the screen's web view; when the server gives none, the error shows and the merchant goes back
 * to the sale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfManagmentTest {

    /**
     * Created in setUp for each test. Its logIn gives the tokens, its generator and backend URL
     * give the pages, and its merchant id gives the expected paths.
     */
    private lateinit var client: BackendClient
    /**
     * The same object goes both into the intent that opens the home and into the proxy session's
     * getLoginData, so the screen sees one merchant whichever source it reads.
     */
    private lateinit var loginData: MaterialLoginData

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Koin has to be started here before GlobalContext.get() below can return it.
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        // Logs in against the test backend. The tokens it returns are used twice: in the
        // UserSession built below and in the AuthService login at the end of setUp.
        val tokens = client.logIn()
        val generator = client.generator
        // What the login leaves: the merchant's session and a subsidiary with the self-management
        // web views enabled.
        val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
        // A default terminal configuration is the only reader setting MerchantSettings needs to be
        // built.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        // All three DorbeTix web view flags are true. tap() asserts each entry's visibility, and
        // it relies on them.
        val settings = MerchantSettings.MerchantSettingsBuilder().setMerchantId(client.merchant.id)
            .setDorbeTix(DorbeTixConfig(isDepositsWebviewEnabled = true, isSuppliersPaymentWebviewEnabled = true, isLendingsWebviewEnabled = true))
            .build(IdentifiedName(client.merchant.id, "Almacén Ana"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
        loginData = MaterialLoginData(AppConfig(false), settings, user)
        // A java.lang.reflect.Proxy answers getLoginData with a LiveData that already holds
        // loginData. Every other method of the interface returns null.
        val session = Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
            if (method.name == "getLoginData") MutableLiveData(Resource.present(loginData)) else null
        } as LoginDataService
        // Placed after KoinInitializer.init so that these definitions are added to the context it
        // started.
        loadKoinModules(module {
            single<ServiceGenerator> { generator }
            single { session }
        })
        // Runs last, once the generator pointing at the test backend is registered.
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so the next test's setUp can start it afresh.
        stopKoin()
        client.stop()
    }

    /**
     * Runs the main-looper tasks that fall due within the next 500 ms of virtual time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Polls for up to 10 s of wall-clock time, sleeping 20 ms and then idling the looper between
     * checks. On timeout it returns silently and leaves the failure to the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            idle()
        }
    }

    /** The screen as the login opens it for this merchant (DynamicLinkLoginRouter). */
    private fun openHome(): MaterialCommonActivity {
        // Passes the login data as an extra, and setup() then takes the activity through create,
        // start and resume before the looper is idled.
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialCommonActivity::class.java)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        return Robolectric.buildActivity(MaterialCommonActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Looks only inside content_frame. It returns null when the fragment shown there has no web
     * view.
     */
    private fun MaterialCommonActivity.webView(): WebView? =
        findViewById<View>(R.id.content_frame).findViewById(R.id.webview)

    /** Opens the drawer and taps the entry [itemId], as the merchant does. */
    private fun MaterialCommonActivity.tap(itemId: Int) {
        // Opening and closing the drawer animate, so settle() runs after each step. The visibility
        // assertion fails the test if the merchant's settings hide the entry.
        val drawer = findViewById<DrawerMenu>(R.id.drawer_layout)
        drawer.openMenu()
        drawer.settle()
        val item = drawer.getMenu().findViewById<View>(itemId)
        assertEquals(View.VISIBLE, item.visibility)
        tap(item)
        drawer.settle()
    }

    /** Taps the entry [itemId] and returns the page its web view loads. */
    private fun MaterialCommonActivity.choose(itemId: Int): String? {
        // Remembers the web view already shown so the wait below accepts only a new instance.
        // Without this, the second and third calls would return the page loaded by the previous
        // entry.
        val shown = webView()
        tap(itemId)
        waitFor { webView().let { it != null && it !== shown && shadowOf(it).lastLoadedUrl != null } }
        return webView()?.let { shadowOf(it).lastLoadedUrl }
    }

    @Test
    fun eachSelfManagementEntryShowsItsPageFromTheServer() {
        val home = openHome()
        // The expected URL for each entry is the backend URL plus self-management, the entry's
        // path and the merchant id. For example, deposits gives
        // "<backend>self-management/deposits/<merchant>/".
        val pages = "${client.backend.url}self-management"
        val merchant = client.merchant.id

        assertEquals("$pages/deposits/$merchant/", home.choose(R.id.depositsUrlMenuItem))
        assertEquals("$pages/suppliers-payment/$merchant/", home.choose(R.id.suppliersPaymentMenuItem))
        assertEquals("$pages/lendings/$merchant/", home.choose(R.id.lendingMenuItem))
    }

    @Test
    fun retirarDineroOpensTheAutomaticCashOut() {
        // nextScreen checks that the next activity started is AutomaticCashOutActivity.
        openHome().tap(R.id.cashOutMenuItem)
        nextScreen(AutomaticCashOutActivity::class.java)
    }

    @Test
    fun aPageTheServerCannotGiveShowsTheErrorAndTheMerchantGoesBackToTheSale() {
        val home = openHome()
        // The home's own calls (the user's capabilities) are answered before the server goes away.
        val capabilities = GlobalContext.get().get<UserService>().capabilities.also { it.observeForever { } }
        waitFor { capabilities.value is OperationResult.SuccessResult }
        // From here on every request to the backend fails, so the lending page cannot be fetched.
        client.stop()

        home.tap(R.id.lendingMenuItem)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Taps the first button of the error dialog's button row.
        tap(ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.alert_buttons).getChildAt(0))
        idle()

        // The screen ends with no web view in content_frame, and the fragment there carries the
        // tag of MenuDestination.CUSTOM_AMOUNT.
        assertEquals(null, home.webView())
        assertEquals(MenuDestination.CUSTOM_AMOUNT.tag, home.supportFragmentManager.findFragmentById(R.id.content_frame)?.tag)
    }
}
