package com.ixvaza.terms_and_conditions

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import authentication.view.MaterialAbstractLoginActivity
import authentication.view.MaterialSplashActivity
import com.ixvaza.featureWelcome.ui.WelcomeActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.terms_and_conditions.presentation.TermsAndConditionsActivity
import com.ixvaza.featureTermsAndConditions.ui.view.TermsAndConditionsActivity as FeatureTermsActivity
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionNavigation
import com.ixvaza.featureTermsAndConditionsPublic.TermsAndConditionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppOnBackend
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.installPlayServices
import testing.nextScreen
import testing.printScreen
import testing.returnResult
import testing.tap
import testing.textsIn
import testing.waitUntil

/**
 * The terms screens: a merchant who has not accepted the terms logs in, the login shows them
 * first, and accepting them records the acceptance at the backend stand-in and goes on to the
 * home; a feature's own terms, as a feature opens them, are accepted.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class TermsScreensTest {

    private val app = AppOnBackend()

    @After
    fun stop() = app.stop()

    @Test
    fun aMerchantWithPendingTermsAcceptsThemAndReachesTheHome() {
        val merchant = app.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana")
        app.pointHostsOnCreate()
        val context = RuntimeEnvironment.getApplication()
        installPlayServices()
        val splash = Robolectric.buildActivity(MaterialSplashActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val welcome = nextScreen(WelcomeActivity::class.java)
        // The splash goes to the back, as on a phone.
        splash.pause().stop()
        tap(welcome.findViewById<View>(com.ixvaza.featureWelcome.R.id.alreadyRegistered))
        val login = nextScreen(MaterialAbstractLoginActivity::class.java)
        login.findViewById<EditText>(R.id.editTextEmail).setText("ana@comercio.com")
        login.findViewById<EditText>(R.id.editTextPassword).setText("clave-1")
        clickText(login, "Ingresar")

        val terms = nextScreen(TermsAndConditionsActivity::class.java)
        printScreen(terms)
        assertTrue(textsIn(terms.window.decorView).toString(), "Ver términos y condiciones" in textsIn(terms.window.decorView))
        clickText(terms, "Aceptar")
        waitUntil { terms.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        assertTrue(4 in merchant.acceptedTerms)

        // The account's agreement hands its result back to the login; then the login terms the login
        // data lists (TermsGate) are accepted one by one, and the login goes on to the home.
        returnResult(terms, login)
        val loginTerms = nextScreen(FeatureTermsActivity::class.java)
        waitUntil { loginTerms.findViewById<android.webkit.WebView>(com.ixvaza.featureTermsAndConditions.R.id.webView).url != null }
        printScreen(loginTerms)
        clickText(loginTerms, "Aceptar")
        clickText(loginTerms, "Aceptar")
        waitUntil { loginTerms.isFinishing }
        assertTrue(merchant.acceptedTerms.containsAll(listOf(1, 2)))
        returnResult(loginTerms, login)
        @Suppress("UNCHECKED_CAST")
        val home = nextScreen(Class.forName("main.view.home.HomeActivity") as Class<FragmentActivity>)
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        printScreen(home)
    }

    @Test
    fun aFeaturesOwnTermsAreAccepted() {
        val user = AppUser(app)
        val merchant = app.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        val intent = GlobalContext.get().get<TermsAndConditionNavigation>().getTermsAndConditionIntent(TermsAndConditionType.Feature(2)).build(home)
        val terms = Robolectric.buildActivity(FeatureTermsActivity::class.java, intent).setup().get()
        printScreen(terms)
        // The term's text shows in the web view (the stand-in's terms page).
        waitUntil { terms.findViewById<android.webkit.WebView>(com.ixvaza.featureTermsAndConditions.R.id.webView).url != null }
        clickText(terms, "Aceptar")
        waitUntil { terms.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        assertTrue(3 in merchant.acceptedTerms)
    }
}
