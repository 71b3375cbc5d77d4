/*
 * Tests how the welcome and login screens open the register page, with a LocalBackend per test
 * instance that the app's hosts are pointed at before Koin starts. welcome() and open() build an
 * activity from the class its intent names and idle the main looper; startedFrom returns the next
 * activity the application recorded as started. Whether the intent carries a Custom Tabs session
 * depends on which packages the shadow package manager registers.
 */
package com.ixvaza.featureOnboardingRegistrationCustomTabs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import backend.LocalBackend
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation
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
import org.robolectric.annotation.Config
import testing.tap

/**
 * A new merchant registers on the register host's web page: the welcome's "Crear cuenta" (with the
 * UTM values the app was opened with) and the login's "Registrate" open it in the browser, in a
 * Custom Tab when a browser offers them; a dynamic link without a URL opens it straight away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is created, before setUp; JUnit creates one instance per
     * test, so each test has its own backend.
     */
    private val backend = LocalBackend().start()

    @Before
    fun setUp() {
        // The register host points at the backend stand-in, as the start's host setting does.
        backend.pointAppHosts(app)
        KoinInitializer.init(app)
        FirebaseApp.initializeApp(app)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** The welcome screen as the splash opens it, with these UTM values. */
    private fun welcome(utm: Bundle = Bundle(), fromDynamicLink: Boolean = false): Activity {
        // The UTM bundle and dynamic-link flag go through FeatureWelcomeNavigation as the splash
        // passes them.
        val intent = GlobalContext.get().get<FeatureWelcomeNavigation>().getWelcomeIntent(utm, fromDynamicLink).build(app)
        return open(intent)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Idling after setup delivers work posted during creation, such as the dynamic-link case
        // starting the page, before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun startedFrom(activity: Activity): Intent? {
        // Reads from the application's shadow, which records starts made from any activity; each
        // call consumes one recorded intent, after idling lets posted starts happen.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun createAccountOpensTheRegisterPageWithTheUtmValues() {
        // Only utm_source and utm_campaign are given; both must come back as query parameters of
        // the page.
        val screen = welcome(Bundle().apply { putString("utm_source", "mail"); putString("utm_campaign", "alta") })
        tap(screen.findViewById<View>(com.ixvaza.featureWelcome.R.id.register))

        val page = startedFrom(screen)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        // With the query removed and trailing slashes trimmed on both sides, only the page's base
        // address is compared with the backend's.
        assertEquals(backend.url.trimEnd('/'), page.data!!.buildUpon().clearQuery().build().toString().trimEnd('/'))
        assertEquals("mail", page.data!!.getQueryParameter("utm_source"))
        assertEquals("alta", page.data!!.getQueryParameter("utm_campaign"))
        // No browser here offers Custom Tabs: a plain view of the page.
        assertFalse(page.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun aBrowserWithCustomTabsShowsThePageInATabOfTheAppsColour() {
        val browser = "com.browser"
        val packages = shadowOf(app.packageManager)
        // A browser package with an activity for browsable http VIEW intents and a service for the
        // Custom Tabs connection action, so a browser offering Custom Tabs is found.
        packages.addActivityIfNotPresent(ComponentName(browser, "$browser.Main"))
        packages.addIntentFilterForActivity(ComponentName(browser, "$browser.Main"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http") })
        packages.addServiceIfNotPresent(ComponentName(browser, "$browser.Tabs"))
        packages.addIntentFilterForService(ComponentName(browser, "$browser.Tabs"), IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))

        val screen = welcome()
        tap(screen.findViewById<View>(com.ixvaza.featureWelcome.R.id.register))

        val tab = startedFrom(screen)!!
        // A missing toolbar colour reads as 0 and fails the comparison with R.color.primary.
        assertEquals(Uri.parse(backend.url).host, tab.data!!.host)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(ContextCompat.getColor(app, R.color.primary), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
    }

    @Test
    fun aDynamicLinkWithoutAUrlOpensTheRegisterPageAtOnce() {
        // With fromDynamicLink and no UTM values, no tap is needed: opening the welcome screen
        // alone starts the page.
        val screen = welcome(fromDynamicLink = true)
        // The port identifies the local backend's address here.
        assertEquals(Uri.parse(backend.url).port, startedFrom(screen)!!.data!!.port)
    }

    @Test
    fun theLoginsRegisterLinkOpensTheRegisterPage() {
        val screen = welcome()
        tap(screen.findViewById<View>(com.ixvaza.featureWelcome.R.id.alreadyRegistered))
        // The login screen's intent is only recorded, so it is opened by hand.
        val login = open(startedFrom(screen)!!)

        tap(login.findViewById<View>(com.ixvaza.mpossdk.R.id.buttonSignUp))

        val page = startedFrom(login)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The login link sends no UTM values, so the whole data string must equal the backend
        // address, apart from a trailing slash.
        assertEquals(backend.url.trimEnd('/'), page.dataString!!.trimEnd('/'))
    }
}
