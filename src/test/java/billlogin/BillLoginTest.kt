package billlogin

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.config.StatusBarConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.BillingInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.electronic_bill.bill_login.BillLoginActivity
import testing.BackendClient
import testing.installBrowser
import java.net.URL

/**
 * The electronic bill login screen against the backend stand-in: it opens the account's register
 * link, and once the merchant has signed in there it closes with the linked account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillLoginTest {

    private val client = BackendClient()

    @Before
    fun logIn() {
        startKoin { modules(module { single { StatusBarConfiguration() } }) }
        client.logIn()
        // The screen's calls go through the app's one API client.
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, client.generator)
    }

    @After
    fun stop() {
        client.stop()
        stopKoin()
    }

    private fun waitUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    @Test
    fun theLoginOpensTheRegisterLinkAndClosesWithTheLinkedAccount() {
        val billing = client.generator.createService(BillingInterface::class.java)
        // Until the merchant signs in at the tax agency the account has no company.
        assertFalse(billing.getInfo().execute().isSuccessful)

        installBrowser(client.context)
        val screen = Robolectric.buildActivity(BillLoginActivity::class.java).setup()
        val activity = screen.get()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val link = shadowOf(activity).nextStartedActivity.data.toString()
        assertFalse(activity.isFinishing)

        // The merchant signs in on the page the link opens, then comes back to the app.
        URL(link).readText()
        screen.pause().resume()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val state = Parcels.unwrap<BillingAccountState>(shadowOf(activity).resultIntent.getParcelableExtra(IxvazaConstants.KEY_BILLING_ACCOUNT_STATUS))
        assertTrue(state.canIssueBill())
        assertTrue(billing.getInfo().execute().isSuccessful)
    }
}
