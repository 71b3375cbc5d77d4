/*
 * Launches the internet onboarding screen from the intent that the Koin graph's provider returns.
 * Before launch, the shadow ConnectivityManager reports no active default network. Helpers find
 * views by their visible text and tap the nearest clickable ancestor, as a finger would.
 * networkComesBack tells every registered network callback that a network is available. setUp
 * builds a fresh graph and screen for each test, and tearDown stops Koin.
 */
package com.ixvaza.onboarding.internetconnection.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.KoinInitializer
import onboarding.OnBoardingType
import onboarding.OnboardingIntentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import testing.clickText
import testing.tap

/**
 * The internet onboarding as the app opens it (OnboardingIntentProvider, type Internet, on a phone
 * without a network): the screen says what it needs, going on without a network waits and then
 * says there is no connection, and a network that comes back lets the screen go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternetConnectionScreenTest {

    private lateinit var connectivity: ConnectivityManager
    private lateinit var screen: ActivityController<out Activity>

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        KoinInitializer.init(context)
        connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Set before the activity is built, so the screen starts without a network.
        shadowOf(connectivity).setDefaultNetworkActive(false)

        // With no network the provider must return an intent for Internet; !! fails the test
        // otherwise.
        val intent = GlobalContext.get().get<OnboardingIntentProvider>().getOnboardingIntent(context, OnBoardingType.Internet)!!
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(intent.component!!.className) as Class<out Activity>
        screen = Robolectric.buildActivity(screenClass, intent).setup()
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only visible views count, and a hidden group hides all its children, so a message that went
     * away stops showing in the result.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth first, whose text matches exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    // As a touch does: the label's nearest view that takes clicks gets it (an option's card).
    private fun tap(text: String) {
        var view = find(screen.get().window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        tap(view)
        idle()
    }

    private fun networkComesBack() {
        // Only callbacks that the screen registered are told, as the system would tell them;
        // idling then runs what they posted to the main thread.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
    }

    @Test
    fun withoutNetworkTheScreenSaysSoAndGoesOnOnceTheNetworkIsBack() {
        val shown = texts(screen.get().window.decorView)
        // All four texts must be visible at the same time on the first screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Conectá el lector a internet", "Colocar un chip",
            "Conectarme a una red WiFi", "Ya estoy conectado")))

        tap("Ya estoy conectado")
        assertTrue(texts(screen.get().window.decorView).contains("Verificando la conexión…"))
        // The app waits its own 3 seconds for a network before it gives up.
        Thread.sleep(3_400)
        // The wait runs in real time rather than on the looper; the 400 ms over the app's 3
        // seconds is margin, and idling then runs what the timeout queued.
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Sin conexión a internet"))
        assertFalse(texts(screen.get().window.decorView).contains("Verificando la conexión…"))
        // Timing out shows the dialog but keeps the screen open.
        assertFalse(screen.get().isFinishing)

        // The dialog is dismissed and the check asked for again; this time the network arrives
        // during the wait.
        clickText(dialog.window!!.decorView, "Entendido")
        idle()
        tap("Ya estoy conectado")
        networkComesBack()

        assertTrue(screen.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }

    @Test
    fun theWifiOptionOpensTheSettingsAndTheScreenGoesOnWhenItComesBackConnected() {
        tap("Conectarme a una red WiFi")
        // The WiFi option starts the system Wi-Fi settings, which the shadow records instead of
        // opening.
        val next: Intent = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next.action)

        // Stopping and later restarting the screen mimics leaving for settings; the network
        // returns while the screen is stopped, and the screen finishes once it is resumed.
        screen.pause().stop()
        networkComesBack()
        screen.restart().start().resume()
        idle()

        assertTrue(screen.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }

    @Test
    fun theChipOptionShowsHowToPutTheChipAndContinueComesBackToTheChoice() {
        // The chip option replaces the choice with the steps for putting in the chip, which are
        // read as one joined string.
        tap("Colocar un chip")
        val steps = texts(screen.get().window.decorView).joinToString(" ")
        assertTrue(steps, steps.contains("Colocá el chip en la ranura."))

        // Continue returns to the choice list without finishing the screen.
        tap("Continuar")
        assertTrue(texts(screen.get().window.decorView).contains("Ya estoy conectado"))
        assertFalse(screen.get().isFinishing)
    }
}
