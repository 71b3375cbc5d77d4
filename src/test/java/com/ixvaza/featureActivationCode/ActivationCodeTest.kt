/*
 * Drives the activation code screen in Robolectric against a BackendClient. setUp starts the app's
 * Koin graph and logs in through the client. It then loads the client's ServiceGenerator into Koin
 * and gives the tokens to the app's AuthService, so the screen's requests reach that backend as a
 * logged-in merchant. Each test opens the screen through ActivationCodeNavigation and polls with
 * waitFor, which sleeps and also runs the main looper so replies posted back to it are delivered.
 * backendCode asks the backend directly, so the screen's text is compared with what the server
 * holds.
 */
package com.ixvaza.featureActivationCode

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.featureActivationCodePublic.ActivationCodeNavigation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.time.Duration

/**
 * The code the merchant's readers are activated with, as the settings' "Activar Mis lectores"
 * opens it: with no code yet the screen offers to make one; the code the backend makes is shown
 * and stays available the next time; a code that can't be made shows an error and keeps the button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationCodeTest {

    /**
     * Created in setUp for each test and stopped in tearDown; its backend url is also used
     * directly by backendCode and the logout call.
     */
    private lateinit var client: BackendClient
    /**
     * Access token from the login, sent as the Bearer header by backendCode and posted to logout
     * so the server ends that session.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // KoinInitializer.init must run before GlobalContext.get below, which throws while no Koin
        // is started.
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        val tokens = client.logIn()
        token = tokens.accessToken.token
        val generator = client.generator
        // Loaded after init, so this definition replaces the app's ServiceGenerator for everything
        // resolved afterwards, including what openScreen's activity gets.
        loadKoinModules(module { single<ServiceGenerator> { generator } })
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() {
        // stopKoin clears the global graph so the next setUp's KoinInitializer.init does not find
        // Koin already started.
        stopKoin()
        client.stop()
    }

    /** Opens the screen as the settings do, through the app's ActivationCodeNavigation. */
    private fun openScreen(): Activity {
        val context = RuntimeEnvironment.getApplication()
        // The intent comes from the navigation contract, so the test follows whatever activity the
        // app maps it to; the class is loaded by the name in its component.
        val intent = GlobalContext.get().get<ActivationCodeNavigation>().getActivationCodeIntent().build(context)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for at most 10_000 ms of wall-clock time; on timeout it returns without failing,
        // so the assertions that follow report the problem.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            // idleFor advances the main looper's clock by 100 ms and runs what becomes due, so
            // both posted results and delayed tasks are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun Activity.code() = findViewById<TextView>(R.id.tvCode)
    private fun Activity.generate() = findViewById<View>(R.id.btnGenerateCode)

    /** The code the backend holds for the merchant, as the readers would be told it. */
    private fun backendCode(): String? = OkHttpClient().newCall(Request.Builder()
        .url(client.backend.url + "standalone/available-activation-code").header("Authorization", "Bearer $token").build())
        .execute().use { if (it.isSuccessful) Regex("\"code\":\"(\\d+)\"").find(it.body!!.string())!!.groupValues[1] else null }

    @Test
    fun theMerchantMakesACodeAndSeesItAgainLater() {
        val screen = openScreen()
        // No code yet: the lookup's 404 is no error, the screen offers to make one.
        waitFor { screen.code().visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.generate().visibility)
        assertEquals(View.GONE, screen.code().visibility)
        assertNull(ShadowDialog.getLatestDialog())

        // The tap goes to the inner buttonView inside btnGenerateCode, not to the wrapper view
        // itself.
        tap(screen.generate().findViewById<View>(com.ixvaza.viewutils.R.id.buttonView))
        // The button turning INVISIBLE, not GONE, marks that a code has arrived.
        waitFor { screen.generate().visibility == View.INVISIBLE }
        // Read from the backend after the screen shows a code, so the comparison uses the code the
        // server stored.
        val made = backendCode()!!
        assertEquals("Tu código es $made", screen.code().text.toString())
        assertEquals(View.VISIBLE, screen.code().visibility)

        // The next visit shows the merchant's code without making another.
        val again = openScreen()
        waitFor { again.generate().visibility == View.INVISIBLE }
        assertEquals("Tu código es $made", again.code().text.toString())
        // The backend still holds the same code, so the second visit made no new one.
        assertEquals(made, backendCode())
    }

    @Test
    fun aCodeThatCantBeMadeShowsAnErrorAndKeepsTheButton() {
        val screen = openScreen()
        waitFor { screen.code().visibility == View.GONE }
        // Stopped after the first lookup has answered, so only the generate request fails, at the
        // connection rather than with an HTTP status.
        client.backend.stop()

        tap(screen.generate().findViewById<View>(com.ixvaza.viewutils.R.id.buttonView))
        waitFor { ShadowDialog.getLatestDialog() != null }

        assertTrue(ShadowDialog.getLatestDialog() is GenericAlertDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // After the failure the button is still offered and no code text is shown.
        assertEquals(View.VISIBLE, screen.generate().visibility)
        assertEquals(View.GONE, screen.code().visibility)
    }

    @Test
    fun aSessionTheServerEndedExpiresTheAppsSession() {
        val auth = CountingAuthService()
        // Loaded before openScreen, so the screen resolves this counting AuthService instead of
        // the app's one.
        loadKoinModules(module { single<AuthService> { auth } })
        val screen = openScreen()
        waitFor { screen.code().visibility == View.GONE }
        // The server now refuses the token while the app still holds it, so the next authenticated
        // request is rejected.
        OkHttpClient().newCall(Request.Builder().url(client.backend.url + "auth/logout")
            .post(FormBody.Builder().add("access_token", token).build()).build()).execute().close()

        tap(screen.generate().findViewById<View>(com.ixvaza.viewutils.R.id.buttonView))
        waitFor { auth.expiredSessions > 0 }

        // One refused generate request must expire the session exactly once.
        assertEquals(1, auth.expiredSessions)
        assertEquals(View.GONE, screen.code().visibility)
    }
}
