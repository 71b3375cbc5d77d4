/*
 * Starts the app's Koin graph, resolves OnboardingIntentProvider from it and asks for the App
 * onboarding twice, expecting an intent only the first time. The activity named by that one intent
 * is launched twice. The first launch ends with Continue and the second with the close button, and
 * both must finish with RESULT_OK. Koin is global, so tearDown stops it for the next test to start
 * it again.
 */
package com.ixvaza.onboarding.appOnboarding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixvaza.KoinInitializer
import com.ixvaza.mpossdk.R
import onboarding.OnBoardingType
import onboarding.OnboardingIntentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.tap

/**
 * The app onboarding as the splash (pre-login) and the login chain (post-login) open it, through
 * OnboardingIntentProvider when the flavour's OnBoardingConfiguration names OnBoardingType.App
 * (this flavour names None): it is given once per install; its slide shows, and Continue on the
 * last slide or the close button ends it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppOnboardingTest {

    @After
    fun tearDown() {
        // Koin refuses a second start while a global context is running, so it is stopped after
        // every test.
        stopKoin()
    }

    /**
     * Walks the view tree depth first and collects the non-blank text of every TextView; views are
     * not filtered by visibility.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    @Test
    fun theOnboardingIsGivenOnceAndContinueOrCloseEndsIt() {
        val app = RuntimeEnvironment.getApplication()
        KoinInitializer.init(app)
        val provider = GlobalContext.get().get<OnboardingIntentProvider>()
        // The first request must yield an intent; otherwise the !! fails the test right here.
        val intent = provider.getOnboardingIntent(app, OnBoardingType.App)!!
        // Given once: asked again, there is none.
        assertNull(provider.getOnboardingIntent(app, OnBoardingType.App))

        fun open(): Activity {
            // The activity class comes from the intent's component, so the test opens whatever
            // screen the provider chose rather than naming one.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // setup() takes the activity to resumed; idling the main looper then runs the work it
            // posted before anything is asserted.
            return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        }
        val activity = open()
        // The assertion message is the full list of texts, which shows what the screen held if the
        // slide text is missing.
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains("Cobrá con tu celular"))
        val continueButton = activity.findViewById<Button>(R.id.b_continue)
        assertEquals("Continuar", continueButton.text.toString())
        tap(continueButton)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Reuses the same intent: the once-only rule governs the provider's answer, not
        // relaunching an intent already given out.
        val again = open()
        val close = again.findViewById<View>(R.id.ib_cancel)
        // The close button is an image button, so it is found by id and checked through its
        // content description.
        assertEquals("Cerrar", close.contentDescription)
        tap(close)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }
}
