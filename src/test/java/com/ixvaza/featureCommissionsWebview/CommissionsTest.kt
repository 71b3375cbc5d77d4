/*
 * Runs the commissions web view and the settings list in Robolectric against a BackendClient.
 * start() sets up the Koin graph, logs in and seeds the currency provider. It then builds login
 * data whose merchant settings carry the commissions flag and loads the client's ServiceGenerator
 * and a login data service over it into Koin before handing the tokens to AuthService. There is no
 * @Before, so each test calls start() first. findText locates entries by their shown string, and
 * waitFor runs the main looper until a page load or dialog appears.
 */
package com.ixvaza.featureCommissionsWebview

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.featureCommissionsWebview.presentation.CommissionsActivity
import com.ixvaza.featureCommissionsWebviewPublic.FeatureCommissionsWebviewNavigation
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.SubsidiaryAccountType
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import model.DefaultCurrencyProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import settings.view.MaterialSettingsActivity
import testing.BackendClient
import testing.CountingAuthService
import testing.loginDataService
import testing.tap

/**
 * The commissions web view: the settings list offers it to a merchant whose login data enable it,
 * and the screen loads the page the backend stand-in gives for the merchant; a refused session
 * expires it and shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommissionsTest {

    /**
     * Serves as the provider's only currency and as the settings' currency list and default.
     */
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by start(), which every test calls first; tearDown reads it.
     */
    private lateinit var client: BackendClient
    private lateinit var accessToken: String

    /** The app's Koin graph and API client on the stand-in, with a login data whose commissions flag is [commissions]. */
    private fun start(commissions: Boolean) {
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        val tokens = client.logIn()
        accessToken = tokens.accessToken.token
        val generator = client.generator
        // DefaultCurrencyProvider is a process-wide singleton, so it is initialised and given
        // pesos before the screens are built.
        DefaultCurrencyProvider.getInstance().apply { init(context); update(arrayListOf(pesos)) }
        // Default EMV, NFC and DUKPT configuration, passed to MerchantSettings' build as the
        // reader configurations.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        // Only the commissions flag varies between tests; the account id is the client's merchant
        // id, which the page URL is checked against.
        val settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(client.merchant.id)
            .setMerchantCommissionsWebviewEnabled(commissions).setSubsidiaryAccountType(SubsidiaryAccountType.COMPANY)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana",
            UserCapabilities2(), arrayListOf()).apply { isTermsAccepted = true }
        // The login data is already set when a screen observes it, so the settings list is built
        // from it at once.
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        val session = loginDataService(loginData)
        // Loaded after KoinInitializer.init, so these replace the app's ServiceGenerator and
        // supply the login data service the screens resolve.
        loadKoinModules(module {
            single<ServiceGenerator> { generator }
            single { session }
        })
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() {
        stopKoin()
        client.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            // idle() runs only what is already due and, unlike idleFor, does not move the looper's
            // clock.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly; returns
     * the first match in child order, or null.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** The settings screen as the app opens it, once its list is shown. */
    private fun settingsScreen(): View {
        val settings = Robolectric.buildActivity(MaterialSettingsActivity::class.java,
            MaterialSettingsActivity.createIntentBuilder().build(context)).setup().get()
        // Lets work posted during creation run, so the list is filled before the decor view is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        return settings.window.decorView
    }

    private fun webView(activity: CommissionsActivity): WebView =
        activity.window.decorView.findViewById(R.id.commissionsWebView)

    @Test
    fun theSettingsEntryOpensTheMerchantsCommissionsPage() {
        start(commissions = true)
        // The title text is found, then its ancestors are walked up to the first with a click
        // listener, since the listener may sit on a row rather than on the text.
        var entry = settingsScreen().findText(context.getString(R.string.settings_comission_title))!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        tap(entry)
        // Robolectric records the start instead of launching it, so the intent is read from the
        // settings activity's shadow.
        val opened = shadowOf(entry.context as android.app.Activity).nextStartedActivity
        assertEquals(CommissionsActivity::class.java.name, opened.component!!.className)

        // Built from the recorded intent, so the screen gets exactly the extras the settings sent.
        val screen = Robolectric.buildActivity(CommissionsActivity::class.java, opened).setup().get()
        waitFor { shadowOf(webView(screen)).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(webView(screen)).lastLoadedUrl)
        // The page lies under the backend's web/merchant-commissions path and carries the
        // merchant's id as accountId.
        assertTrue(page.toString().startsWith(client.backend.url + "web/merchant-commissions"))
        assertEquals(client.merchant.id.toString(), page.getQueryParameter("accountId"))
    }

    @Test
    fun aMerchantWithoutCommissionsHasNoEntry() {
        start(commissions = false)
        val settings = settingsScreen()
        // The account type entry proves the list was built, so the missing commissions entry is
        // not just a list that had not loaded.
        assertTrue(settings.findText(context.getString(R.string.tipo_de_cuenta)) != null)
        assertEquals(null, settings.findText(context.getString(R.string.settings_comission_title)))
    }

    @Test
    fun aSessionTheServerEndedIsExpiredAndTheErrorShownWithoutAPage() {
        start(commissions = true)
        val auth = CountingAuthService()
        // Replaces the AuthService after start() logged in with the app's one, so the refusal is
        // counted by this one.
        loadKoinModules(module { single<AuthService> { auth } })
        // The session is closed at the server (e.g. from another device).
        OkHttpClient().newCall(Request.Builder().url(client.backend.url + "auth/logout")
            .post("""{"access_token":"$accessToken"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // This screen is opened from the navigation contract rather than from the settings list.
        val intent = GlobalContext.get().get<FeatureCommissionsWebviewNavigation>().commissionsWebviewIntent.build(context)
        val screen = Robolectric.buildActivity(CommissionsActivity::class.java, intent).setup().get()
        // Waits for both the expiry and the dialog, since either may come first.
        waitFor { auth.expiredSessions > 0 && ShadowDialog.getLatestDialog() != null }
        assertEquals(1, auth.expiredSessions)
        assertTrue(ShadowDialog.getLatestDialog() is GenericAlertDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No page was loaded at all.
        assertEquals(null, shadowOf(webView(screen)).lastLoadedUrl)
    }
}
