package com.ixvaza.network.host

import android.app.Application
import app.prefs.PreferencesFacade
import com.ixvaza.config.PaymentsSDKHosts
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The editable provider answers with the environment's host until another is chosen; the choice is
 * kept in the preferences, so a provider created later still answers with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditableHostProviderTest {

    @Test
    fun chosenEnvironmentIsStoredAndOutlivesTheProvider() {
        val context = RuntimeEnvironment.getApplication()
        val hosts = PaymentsSDKHosts(HostFactory(URLUtilEndpointValidator()))
        val provider = EditableHostProvider(hosts, Environment.SANDBOX, PreferencesFacade.helper, context)
        assertEquals(hosts.getHostAccording(Environment.SANDBOX).host, provider.provideHost().host)

        provider.updateEnvironment(Environment.CERT)

        val reopened = EditableHostProvider(hosts, Environment.SANDBOX, PreferencesFacade.helper, context)
        assertEquals(hosts.getHostAccording(Environment.CERT).host, reopened.provideHost().host)
    }
}
