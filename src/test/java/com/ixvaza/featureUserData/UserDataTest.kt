/*
 * Runs UserDataMainActivity under Robolectric, opened with the intent that
 * FeatureUserDataNavigation builds from the app's Koin graph, against client.backend. setUp
 * registers the client's service generator and an AuthService that forwards to CountingAuthService
 * but counts refreshLogin itself. openAndContinue checks the intro and taps continue; openPage
 * logs in first and waits for the WebView to load a URL. Tests then drive the WebViewClient and
 * WebChromeClient the activity installed, or skip the login to get a refused session.
 */
package com.ixvaza.featureUserData

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.featureUserData.presentation.main.UserDataMainActivity
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import testing.BackendClient
import testing.CountingAuthService
import testing.tap

/**
 * Completing the user data, as the home and the sale open it (FeatureUserDataNavigation from the
 * app's Koin graph): the intro's button leads to the web page whose URL the backend stand-in gives
 * (settings/onboarding); the page's exit link refreshes the login and closes the flow. A refused
 * session expires it and shows the error, whose dismissal closes the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDataTest {

    /**
     * Counts expired sessions and sessions sent to the login for the AuthService registered in
     * setUp.
     */
    private val counting = CountingAuthService()
    /**
     * Only the refreshLogin override increments this; refreshes are not forwarded to counting.
     */
    private var refreshedLogins = 0
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        // The client takes the type adapter registrations from the app's Koin graph, started on
        // the line above.
        client = BackendClient(GlobalContext.get().get<List<TypeAdapterRegistration>>())
        loadKoinModules(module {
            single<ServiceGenerator> { client.generator }
            // Kotlin delegation forwards every AuthService member to counting except refreshLogin.
            single<AuthService> { object : AuthService by counting { override fun refreshLogin() { refreshedLogins++ } } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        client.stop()
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round, and returns
     * silently on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the flow as HomeActivity does and presses the intro's continue button. */
    private fun openAndContinue(): UserDataMainActivity {
        val intent = GlobalContext.get().get<FeatureUserDataNavigation>().userDataIntent.build(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UserDataMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the intro is showing before its button is tapped.
        assertEquals("Completá tus datos", activity.findViewById<TextView>(R.id.tv_user_data_title).text.toString())
        tap(activity.findViewById<Button>(R.id.btn_user_data_continue))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Logs in, opens the flow and waits for the page to load. */
    private fun openPage(): Pair<UserDataMainActivity, WebView> {
        // Logs in before the activity opens; without it the backend refuses the request, as the
        // refused-session test relies on.
        client.logIn()
        val activity = openAndContinue()
        val webView = activity.findViewById<WebView>(R.id.user_data_webview)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        return activity to webView
    }

    @Test
    fun continuingLoadsTheServersPageAndItsExitRefreshesTheLoginAndCloses() {
        val (activity, webView) = openPage()
        // The expected URL is built from the backend URL and the merchant id, with the
        // pendiente=true query.
        assertEquals("${client.backend.url}onboarding/users/${client.merchant.id}?pendiente=true", shadowOf(webView).lastLoadedUrl)
        assertFalse(activity.isFinishing)

        // A link inside the page loads in the same view; the exit link ends the flow.
        val pageClient = shadowOf(webView).webViewClient
        // Returning true means the client loaded the link itself, and lastLoadedUrl shows it went
        // into the same view.
        assertTrue(pageClient.shouldOverrideUrlLoading(webView, "${client.backend.url}onboarding/paso2"))
        assertEquals("${client.backend.url}onboarding/paso2", shadowOf(webView).lastLoadedUrl)
        // The exit link refreshes the login exactly once and finishes the activity.
        pageClient.shouldOverrideUrlLoading(webView, "https://exitwebview/?resultado=ok")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshedLogins)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePagesFileRequestOpensAChooserOfPdfAndImagesAndANewRequestCancelsThePendingOne() {
        val (activity, webView) = openPage()
        // The params declare no accept types, so the pdf and image types checked below come from
        // the activity, not from the page.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf<String>()
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        val first = mutableListOf<Array<Uri>?>()
        // Returning true commits the activity to answering through the callback, whose values are
        // collected in first.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, { first.add(it) }, params))
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        assertEquals("*/*", chooser.type)
        assertEquals(listOf("application/pdf", "image/png", "image/jpeg"), chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())

        // A second request while the first is pending makes the first callback receive null, the
        // WebChromeClient convention for a cancelled choice.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { }, params)
        assertEquals(listOf<Array<Uri>?>(null), first)
    }

    @Test
    fun aRefusedSessionExpiresItAndDismissingTheErrorClosesTheFlow() {
        // No login: the stand-in answers 401.
        val activity = openAndContinue()
        // With no login the data request is refused, which expires the session once and shows the
        // error dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(1, counting.expiredSessions)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Error al cargar tus datos", dialog.findViewById<TextView>(com.ixvaza.view.dialogs.R.id.title).text.toString())
        // Taps the first child of the dialog's button row, which dismisses the error.
        tap(dialog.findViewById<LinearLayout>(com.ixvaza.view.dialogs.R.id.alert_buttons).getChildAt(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // The page was never loaded because the data request failed first.
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.user_data_webview)).lastLoadedUrl)
    }

    @Test
    fun backOnTheIntroEndsTheSessionAndGoesToTheLogin() {
        // Back is pressed on the intro without tapping continue; that alone sends the session to
        // the login once.
        val intent = GlobalContext.get().get<FeatureUserDataNavigation>().userDataIntent.build(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UserDataMainActivity::class.java, intent).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, counting.sessionsSentToLogin)
    }
}
