/*
 * Drives MaterialCommonActivity under Robolectric through the recharges web view against
 * client.backend. setUp logs a merchant in and builds login data with the web view enabled. It
 * then registers the client's service generator, that session and a location provider in Koin, and
 * only after that logs the auth service in. The test waits on the main looper for the activation
 * activity, activates with a direct HTTP call and returns RESULT_OK. It then checks the loaded
 * URL's query parameters and what the page's JavaScript bridge does. The Koin global context and
 * the client are shared by every step, and tearDown releases both.
 */
package com.ixvaza.featureRechargesPaymentWebview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.featureFeatureRechargesPaymentWebview.R
import com.ixvaza.featureRechargesPaymentWebview.presentation.webView.RechargesServicesFragment
import com.ixvaza.featureRechargesPaymentWebview.presentation.webView.RechargesServicesWebClient
import com.ixvaza.model.MenuDestination
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.platformservices.location.LocationProvider
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import main.MaterialCommonActivity
import mitaVan.view.AskRechargesAndSelreRenActivationActivity
import model.DefaultCurrencyProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import results.Resource
import testing.BackendClient
import testing.loginDataService
import java.lang.reflect.Proxy

/**
 * Recharges and service payments in the web view, opened as the drawer's destination of
 * MaterialCommonActivity: the page's URL comes from the backend stand-in, which first asks for the
 * activation (428); once activated the page loads with the device's location, and the page's bridge
 * reaches the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RechargesServicesTest {

    /**
     * The same instance goes into the currency provider and into the merchant settings, both as
     * the currency list and as the default currency.
     */
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    private lateinit var client: BackendClient
    /**
     * Kept so the test's own activation request carries the same Bearer token the app was logged
     * in with.
     */
    private lateinit var accessToken: String

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Starts the global Koin context that GlobalContext.get() reads two lines below.
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        // The client is built from the type adapter registrations resolved from the app's own Koin
        // graph.
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        // A merchant who has not activated the recharges and services yet.
        client.merchant.companiesActive = false
        // logIn returns both tokens: the access token string is kept for the request and the
        // session, and both token objects go to AuthService at the end of setUp.
        val tokens = client.logIn()
        accessToken = tokens.accessToken.token
        val generator = client.generator
        // apply runs init with the context first, then update with a list holding only pesos.
        DefaultCurrencyProvider.getInstance().apply { init(context); update(arrayListOf(pesos)) }

        // The login's data: a subsidiary with the recharges web view enabled.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        // The settings' account id is the merchant's id, which the test later expects as the
        // page's accountId query parameter.
        val settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(client.merchant.id)
            .setRechargesAndPayServicesWebviewEnabled(true)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        // The user carries the same merchant id and the live access token.
        val user = UserSession(client.merchant.id, accessToken, "ana@comercio.com", "Ana",
            UserCapabilities2(), arrayListOf()).apply { isTermsAccepted = true }
        // The login data starts as a present Resource, so observers of the session receive it as
        // soon as they become active.
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        val session = loginDataService(loginData)
        // The device is in Buenos Aires (the platform's location service can't be had here).
        val here = Location("gps").apply { latitude = -34.6; longitude = -58.38 }
        // A dynamic proxy implements LocationProvider. A call to getLocation invokes its first
        // argument as a (Location?) -> Unit callback with the fixed location, synchronously. The
        // handler returns null for every call, so the page URL later gets latitude -34.6 and
        // longitude -58.38.
        val location = Proxy.newProxyInstance(LocationProvider::class.java.classLoader, arrayOf(LocationProvider::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "getLocation") (args[0] as (Location?) -> Unit)(here)
            null
        } as LocationProvider
        // The generator is a single so the app's HTTP calls reach client.backend. The location is
        // a factory, but each resolution returns the same proxy.
        loadKoinModules(module {
            single<ServiceGenerator> { generator }
            single { session }
            factory { location }
        })
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() {
        // stopKoin clears the global context so the next test's KoinInitializer.init starts fresh,
        // and client.stop shuts the backend down.
        stopKoin()
        client.stop()
    }

    /**
     * Polls every 20 ms, idling the main looper each round so work posted to the main thread runs.
     * It gives up silently after 10 seconds and leaves the failure to the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun activationFirstThenThePageLoadsWithTheLocationAndItsBridgeClosesIt() {
        // The start_destination extra makes the activity open straight at the recharges screen,
        // whose fragment is then looked up by that destination's tag.
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialCommonActivity::class.java)
            .putExtra("start_destination", MenuDestination.RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW)
        val activity = Robolectric.buildActivity(MaterialCommonActivity::class.java, intent).setup().get()
        // The drawer offers the recharges web view (the subsidiary has it enabled).
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recharge_service_payment_webview).visibility)
        // The non-null cast fails the test at once if no fragment was added under that tag.
        val screen = activity.supportFragmentManager
            .findFragmentByTag(MenuDestination.RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW.tag) as RechargesServicesFragment
        val webView = screen.requireView().findViewById<WebView>(R.id.rechargesServicesWebView)

        // The companies are not activated yet: the backend answers 428 and the activation opens.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AskRechargesAndSelreRenActivationActivity::class.java.name, asked.intent.component!!.className)
        // Until the activation is done, nothing has been loaded into the web view.
        assertEquals(null, shadowOf(webView).lastLoadedUrl)

        // The merchant activates them (the activation screen's call) and the screen comes back OK.
        OkHttpClient().newCall(Request.Builder().url(client.backend.url + "companies/activation")
            .header("Authorization", "Bearer $accessToken").post(ByteArray(0).toRequestBody(null)).build()).execute().close()
        // The result is delivered for the intent the activity started, so Robolectric matches it
        // to that pending request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        // Parsed so each query parameter can be checked on its own. The coordinates come from the
        // proxy, in their Double.toString form.
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertTrue(page.toString().startsWith(client.backend.url))
        assertEquals(client.merchant.id.toString(), page.getQueryParameter("accountId"))
        assertEquals("-34.6", page.getQueryParameter("latitude"))
        assertEquals("-58.38", page.getQueryParameter("longitude"))
        assertEquals("Android", page.getQueryParameter("channel"))

        // The page's bridge: a payment's voucher opens in a viewer; the end of the navigation
        // gives the screen way to the sale.
        val bridge = shadowOf(webView).getJavascriptInterface(RechargesServicesWebClient.TAG)
            as RechargesServicesWebClient.JavaScriptInterface
        // Drains every already-started activity, so the next nextStartedActivity is the one that
        // pdfVoucher starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        bridge.pdfVoucher("https://comprobantes.example/1.pdf")
        val voucher = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, voucher.action)
        assertEquals("https://comprobantes.example/1.pdf", voucher.dataString)
        // The swap to the custom amount screen is waited for on the looper; afterwards the
        // recharges fragment must no longer be found under its tag.
        bridge.endNavigation()
        waitFor { activity.supportFragmentManager.findFragmentByTag(MenuDestination.CUSTOM_AMOUNT.tag) != null }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(MenuDestination.RECHARGES_AND_SERVICE_PAYMENT_WEBVIEW.tag))
    }
}
