/*
 * Robolectric tests of WelcomeViewModel built through create with hand-written fakes. The fakes
 * are a biometrics resolver that counts dialogs and answers with fingerprintMatches, a login
 * service whose saved state the tests push, a host provider with a fixed register host, and an
 * analytics logger that records events. The view model is a field initializer, so JUnit's new
 * instance per test method gives each test a new view model and fresh fakes. The init block
 * observes biometricAuthSucceeded. Each test triggers one input, idles the main looper, and checks
 * what the fakes recorded.
 */
package com.ixvaza.featureWelcome.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.ObservableValue
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.core.analytics.analytics_public.events.SignUpEvent
import com.ixvaza.featureWelcome.events.EventsFactory
import com.ixvaza.network.endpoint.EndpointValidator
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostProvider
import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState
import com.ixvaza.onboarding.biometric.hardware.service.BiometricLoginService
import com.ixvaza.security.level.service.BiometricsResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.ApiFailure
import talneza.OperationResult

/**
 * The welcome screen: registering opens the register host and logs the sign-up; a saved biometric
 * login asks for the fingerprint and goes on to the login when it matches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeViewModelTest {

    /**
     * Every event passed to logEvent, in order.
     */
    private val events = mutableListOf<Event>()
    /**
     * The tests set this value to stand for the stored biometric login state. The view model reads
     * it through biometricLoginState.
     */
    private val savedBiometricLogin = MutableLiveData<OperationResult<ApiFailure, BiometricLoginSavedState>>()
    /**
     * The answer the fake dialog gives. Every test here leaves it true.
     */
    private var fingerprintMatches = true
    /**
     * Counts showBiometricAuthDialog calls: 1 after an ENABLED state, 0 after DISABLED.
     */
    private var dialogsShown = 0

    /**
     * Its validator accepts every URL and it has no pinned certificates. assertSame later checks
     * that this exact instance reaches navigation.
     */
    private val registerHost = Host.ParametersHost(
        "https://registro.local",
        validator = object : EndpointValidator {
            override fun validateUrl(url: String) = true
        },
        pinnedCertificates = null
    )

    private val viewModel = WelcomeViewModel.create(
        biometricsResolver = object : BiometricsResolver {
            override val authenticated = ObservableValue(MutableLiveData<Boolean>())
            override val onError = ObservableValue(MutableLiveData<ApiFailure>())
            override val authenticationIntent = ObservableValue(MutableLiveData<Intent>())
            override fun auth() = Unit
            // The callback runs synchronously, so the whole prompt round trip finishes within one
            // looper idle.
            override fun showBiometricAuthDialog(callback: (Boolean) -> Unit) {
                dialogsShown++
                callback(fingerprintMatches)
            }
            override fun destroy() = Unit
            override fun isLoading() = ObservableValue(MutableLiveData<Boolean>())
        },
        biometricLoginService = object : BiometricLoginService {
            override val biometricLoginState: LiveData<OperationResult<ApiFailure, BiometricLoginSavedState>> = savedBiometricLogin
            // Returns a LiveData with no value, so an observer of it never receives anything.
            override fun setBiometricState(enabled: Boolean): LiveData<OperationResult<ApiFailure, Unit>> = MutableLiveData()
        },
        registerHostProvider = object : HostProvider {
            override fun provideHost(): Host = registerHost
        },
        analytics = object : AnalyticsLogger {
            override fun logEvent(event: Event) {
                events.add(event)
            }
        },
        eventsFactory = EventsFactory(),
        canRegister = true,
    )

    /**
     * Records each value biometricAuthSucceeded emits. After an ENABLED state and a matching
     * fingerprint it holds [true].
     */
    private val biometricLogins = mutableListOf<Boolean>()

    init {
        // observeForever has no lifecycle owner, so the observer stays for the life of this test
        // instance.
        viewModel.biometricAuthSucceeded.observeForever { biometricLogins.add(it) }
    }

    @Test
    fun registeringOpensTheRegisterHost() {
        val hosts = mutableListOf<Host>()
        // single() below fails on zero or more than one navigation event.
        viewModel.navigateToRegisterWeb.observeForever { hosts.add(it.registerHost) }

        viewModel.onRegister()
        // Runs any work posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(registerHost, hosts.single())
        assertTrue(events.single() is SignUpEvent)
    }

    @Test
    fun aSavedBiometricLoginAsksForTheFingerprint() {
        savedBiometricLogin.value = OperationResult.SuccessResult(BiometricLoginSavedState.ENABLED)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, dialogsShown)
        assertEquals(listOf(true), biometricLogins)
    }

    @Test
    fun noBiometricLoginSavedShowsNoPrompt() {
        savedBiometricLogin.value = OperationResult.SuccessResult(BiometricLoginSavedState.DISABLED)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, dialogsShown)
        assertTrue(biometricLogins.isEmpty())
    }
}
