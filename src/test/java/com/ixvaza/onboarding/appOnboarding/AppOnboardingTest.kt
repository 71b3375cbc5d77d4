package com.ixvaza.onboarding.appOnboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import app.config.OnBoardingConfiguration
import authentication.view.MaterialSplashActivity
import backend.LocalBackend
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvaza.featureWelcome.ui.WelcomeActivity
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.PlayServicesOnDevice
import java.time.Duration

/**
 * The app onboarding: the splash (pre-login) and the login chain (post-login) ask
 * OnboardingIntentProvider for it when the flavour's OnBoardingConfiguration names
 * OnBoardingType.App (this flavour names None, so here a test's configuration names it). It opens
 * AppOnboardingActivity over the next screen once per install; its slide shows, and Continue on
 * the last slide or the close button ends it with RESULT_OK. (One test: the application is made
 * once per run, as AppStartTest's.)
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class AppOnboardingTest {

    private val backend = LocalBackend().start()
    private val hostSetting = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) backend.pointAppHosts(app)
    }

    @Before
    fun setUp() {
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hostSetting)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms"; enabled = true }
        })
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    /** The activities started while the main thread runs (its delayed work too), in order. */
    private fun startedActivities(count: Int): List<Intent> {
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<Intent>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity hands the latest first.
            started += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (started.size >= count) return started
        }
        return started
    }

    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theSplashOpensTheOnboardingOverTheWelcomeOnceAndContinueEndsIt() {
        loadKoinModules(module {
            single { OnBoardingConfiguration(preLoginOnBoarding = OnBoardingType.App, hasWelcomeView = true) }
        })
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MaterialSplashActivity::class.java, launcher).setup()
        val started = startedActivities(2)
        assertEquals(listOf(WelcomeActivity::class.java.name,
            "com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingActivity"),
            started.map { it.component?.className })
        // The splash used up the onboarding: asked again, there is none.
        assertNull(GlobalContext.get().get<OnboardingIntentProvider>().getOnboardingIntent(app, OnBoardingType.App))

        val activity = open(started[1])
        assertTrue(texts(activity.window.decorView).toString(),
            texts(activity.window.decorView).contains("Cobrá con tu celular"))
        val continueButton = activity.findViewById<Button>(R.id.b_continue)
        assertEquals("Continuar", continueButton.text.toString())
        continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // The close button (its screen opened again from the same intent) ends it the same way.
        val again = open(started[1])
        val close = again.findViewById<View>(R.id.ib_cancel)
        assertEquals("Cerrar", close.contentDescription)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }
}
