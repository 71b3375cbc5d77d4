package com.ixvaza.onboarding.appOnboarding

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixvaza.KoinInitializer
import onboarding.OnBoardingType
import onboarding.OnboardingIntentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.Config

/**
 * The app onboarding: the intent the splash (pre-login) and the login chain (post-login) ask
 * OnboardingIntentProvider for when their OnBoardingConfiguration names OnBoardingType.App. It
 * opens AppOnboardingActivity once per install; its slide shows, Continue on the last slide and
 * the close button each end it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppOnboardingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        KoinInitializer.init(context)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun provider(): OnboardingIntentProvider = GlobalContext.get().get()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    private fun open(): Activity {
        val intent = provider().getOnboardingIntent(context, OnBoardingType.App)!!
        val activity = Robolectric.buildActivity(Activity::class.java.classLoader!!
            .loadClass(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theOnboardingShowsItsSlideOnceAndContinueOnTheLastSlideEndsIt() {
        val activity = open()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), texts(root).contains("Cobrá con tu celular"))
        val continueButton = activity.findViewById<Button>(com.ixvaza.onboarding.appOnboarding.R.id.b_continue)
        assertEquals("Continuar", continueButton.text.toString())

        continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Shown once: a later start asks again and gets nothing.
        assertNull(provider().getOnboardingIntent(context, OnBoardingType.App))
    }

    @Test
    fun theCloseButtonEndsTheOnboarding() {
        val activity = open()
        val close = activity.findViewById<View>(com.ixvaza.onboarding.appOnboarding.R.id.ib_cancel)
        assertEquals("Cerrar", close.contentDescription)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
