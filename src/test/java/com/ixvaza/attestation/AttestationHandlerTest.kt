/*
 * Starts the app's Koin graph with appModule plus test bindings, then gets the attestation decider
 * and both failure listeners from the graph and checks their verdicts on form POSTs built by post.
 * A proxy-backed LoginDataService and a CountingAuthService record the side effects, so tests can
 * count how often Tap on Phone is disabled and how often a session expires. JUnit creates a fresh
 * instance for each test, so both counters start at zero.
 */
package com.ixvaza.attestation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account3.SubsidiaryService
import app.di4.appModule
import com.ixvaza.attestationPublic.AttestationDecider
import com.ixvaza.attestationPublic.listeners.FailedLocalAttestationListener
import com.ixvaza.attestationPublic.listeners.FailedRemoteAttestationListener
import com.ixvaza.attestationPublic.model.actions.LocalFailureAction
import com.ixvaza.attestationPublic.model.actions.RemoteFailureAction
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.CountingAuthService
import java.lang.reflect.Proxy

/**
 * The attestation rules of AttestationHandler, as the app's appModule binds it: which requests are
 * attested, and what a device that can't attest (or a server that rejects it) leads to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttestationHandlerTest {

    /**
     * Bound in the Koin graph as the AuthService and also passed into SubsidiaryService;
     * expiredSessions counts the session endings that the listeners trigger.
     */
    private val auth = CountingAuthService()
    /**
     * Incremented by the LoginDataService stub each time disableTapOnPhone is invoked on it.
     */
    private var tapOnPhoneDisabled = 0

    /**
     * Builds a dynamic proxy for interface T whose every method, whatever its arguments, returns
     * answer applied to the method's name, so one lambda can count calls and choose return values
     * by name.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        // getLoginData returns an empty MutableLiveData, so callers get an object with no value
        // yet; every other method, disableTapOnPhone included, returns null.
        val loginData = stub<LoginDataService> { name ->
            if (name == "disableTapOnPhone") tapOnPhoneDisabled++
            if (name == "getLoginData") MutableLiveData<Any>() else null
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The second module supplies a logger that drops every message, the counting
            // AuthService, and a SubsidiaryService wired to the stubs; the Unconfined scope runs
            // its coroutines on the calling thread.
            modules(appModule, module {
                single { LogContextFactory(object : Logger {
                    override fun log(level: Int, title: String, message: String) = Unit
                    override fun hasMessageLengthLimit() = false
                }) }
                single<AuthService> { auth }
                single { SubsidiaryService(loginData, stub { null }, stub { null }, auth, CoroutineScope(Dispatchers.Unconfined)) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The path goes after the api/ base, and the fields become form-encoded body parameters, which
     * is how the refund cases pass selectedReader.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) = Request.Builder()
        .url("https://api.payments.example/api/$path")
        .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()

    @Test
    fun loginTokenAndPaymentsAreAttestedRefundsOnlyWithThePhoneReader() {
        val decider = GlobalContext.get().get<AttestationDecider>()
        assertTrue(decider.shouldAttest(post("users/login.json")))
        assertTrue(decider.shouldAttest(post("users/isValidToken.json")))
        assertTrue(decider.shouldAttest(post("payments/makePayment.json")))
        // For refunds the selectedReader form field decides the verdict: PHONE is attested and
        // qpos is not.
        assertTrue(decider.shouldAttest(post("refunds/makeRefund.json", "selectedReader" to "PHONE")))
        assertFalse(decider.shouldAttest(post("refunds/makeRefund.json", "selectedReader" to "qpos")))
        assertFalse(decider.shouldAttest(post("payments/annulation.json")))
        assertFalse(decider.shouldAttest(post("operations/getOperations.json")))
    }

    @Test
    fun aDeviceThatCantAttestFailsPaymentsAndOnlyTheLastTryDisablesTapOnPhoneAndEndsTheSession() {
        val listener = GlobalContext.get().get<FailedLocalAttestationListener>()
        val payment = post("payments/makePayment.json")

        // With true as the second argument the request still fails with a 400 response, but
        // neither counter moves.
        val retrying = listener.onLocalAttestationFailure(payment, true) as LocalFailureAction.Fail
        assertEquals(400, retrying.response.code)
        assertEquals(0, tapOnPhoneDisabled)
        assertEquals(0, auth.expiredSessions)

        // With false the response body carries Attest_error and a nested code 400, and the failure
        // also disables Tap on Phone and expires the session once each.
        val last = listener.onLocalAttestationFailure(payment, false) as LocalFailureAction.Fail
        val body = JSONObject(last.response.body!!.string())
        assertEquals("Attest_error", body.getString("error"))
        assertEquals(400, body.getJSONObject("response").getInt("code"))
        assertEquals(1, tapOnPhoneDisabled)
        assertEquals(1, auth.expiredSessions)

        // The login goes on unattested, and keeps the session.
        assertSame(LocalFailureAction.Ignore, listener.onLocalAttestationFailure(post("users/login.json"), false))
        assertEquals(2, tapOnPhoneDisabled)
        assertEquals(1, auth.expiredSessions)
    }

    @Test
    fun theServersRejectionFailsLikeTheDeviceAnExpiredNonceRetriesAndOtherCodesPass() {
        val listener = GlobalContext.get().get<FailedRemoteAttestationListener>()
        val payment = post("payments/makePayment.json")
        // Every answer has HTTP status 403, so here the outcome turns on the code inside the JSON
        // body.
        fun answer(json: String) = Response.Builder().request(payment).protocol(Protocol.HTTP_1_1).code(403).message("")
            .body(json.toResponseBody()).build()

        // Code 775 fails the payment and has the same side effects as a last-try local failure.
        assertTrue(listener.onRemoteAttestationFailure(payment, answer("""{"response":{"code":775}}""")) is RemoteFailureAction.Fail)
        assertEquals(1, tapOnPhoneDisabled)
        assertEquals(1, auth.expiredSessions)
        assertSame(RemoteFailureAction.RetryWithNewNonce, listener.onRemoteAttestationFailure(payment, answer("""{"response":{"code":776}}""")))
        // An unknown code and a body that is not JSON both let the response through, and neither
        // expires the session again.
        assertSame(RemoteFailureAction.Ignore, listener.onRemoteAttestationFailure(payment, answer("""{"response":{"code":500}}""")))
        assertSame(RemoteFailureAction.Ignore, listener.onRemoteAttestationFailure(payment, answer("no json")))
        assertEquals(1, auth.expiredSessions)
    }
}
