/*
 * Checks how hosts are picked for each environment and how HostFactory builds and compares them.
 * All four tests share one factory that uses the URLUtil-based validator. Each test asks a host
 * set or the factory for a host, then compares its address string, the host name of its parsed
 * URL, or whole hosts by equality.
 */
package com.ixvaza.network.host

import android.app.Application
import com.ixvaza.config.AppHosts
import com.ixvaza.config.PaymentsSDKHosts
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.security.HashType
import com.ixvaza.network.security.SslCertificatePin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Hosts are picked by environment: a release set answers only for PROD, a debug set has one host
 * for each environment; the factory validates and normalises the addresses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostSelectionTest {

    /**
     * Shared by all four tests, which only read hosts from it.
     */
    private val factory = HostFactory(URLUtilEndpointValidator())

    @Test
    fun releaseHostsAnswerOnlyForProduction() {
        val hosts = AppHosts(factory)
        // The expected address ends in a slash, so a change in how the factory normalises
        // addresses fails here too.
        assertEquals("https://api.payments.example/api/", hosts.getHostAccording(Environment.PROD).host)
        // Compared after uppercasing, so only the letters of the context name matter, not their
        // case.
        assertEquals("APPLICATION", hosts.getContext().uppercase())
        // Every environment except PROD has to throw a RuntimeException; runCatching catches it,
        // and the failure message names the environment.
        for (environment in Environment.values().filter { it != Environment.PROD }) {
            val failure = runCatching { hosts.getHostAccording(environment) }.exceptionOrNull()
            assertTrue("$environment", failure is RuntimeException)
        }
    }

    @Test
    fun debugHostsGiveOneHostForEachEnvironment() {
        val hosts = PaymentsSDKHosts(factory)
        assertEquals("https://sdk-gateway.sandbox.payments.example/", hosts.getHostAccording(Environment.SANDBOX).host)
        assertEquals("https://sdk-gateway.demo.payments.example/", hosts.getHostAccording(Environment.CERT).host)
        // This checks the bare host name of the parsed URL, not the whole address string.
        assertEquals("sdk-gateway.prod.payments.example", hosts.getHostAccording(Environment.PROD).getUrl().host)
        // The set of addresses is as large as the list of environments only if no two environments
        // share an address.
        assertEquals(Environment.values().size, Environment.values().map { hosts.getHostAccording(it).host }.toSet().size)
    }

    @Test
    fun factoryBuildsNullParametrisedAndRejectsInvalidHosts() {
        // An empty address gives the null host instead of an exception.
        assertTrue(factory.getHost("").isNull())
        assertEquals("https://a.example/v1/x/", factory.getHost("https://a.example", null, listOf("v1", "x")).host)
        assertTrue(runCatching { factory.getHost("not a url") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun hostsAreEqualByAddressAndPinnedCertificates() {
        val pinA = SslCertificatePin(HashType.SHA256, "a")
        val pinB = SslCertificatePin(HashType.SHA1, "b")
        assertEquals("sha256/a", pinA.typedHash)
        // Neither the order of the pins nor a trailing slash changes equality.
        assertEquals(factory.getHost("https://a.example/", listOf(pinA, pinB)), factory.getHost("https://a.example", listOf(pinB, pinA)))
        assertNotEquals(factory.getHost("https://a.example", listOf(pinA)), factory.getHost("https://a.example", listOf(pinB)))
        assertNotEquals(factory.getHost("https://a.example"), factory.getHost("https://b.example"))
        // Null hosts equal one another but never a real host.
        assertEquals(factory.nullHost(), factory.nullHost())
        assertNotEquals(factory.nullHost(), factory.getHost("https://a.example"))
    }
}
