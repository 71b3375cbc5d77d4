/*
 * Backs the welcome screen with navigation signals for login and registration, a registration flag
 * and a biometric authentication result. Login and register taps each emit a fresh navigation
 * direction, and registration also logs a sign-up event. Success values of the biometric login
 * state feed a chain of two MediatorLiveData, and each enabled state opens the biometric dialog.
 * Because MediatorLiveData listens to its sources only while it has active observers, the dialog
 * chain runs only while the biometric result is observed.
 */
package com.ixvaza.featureWelcome.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.ObservableValue
import app.state.toObservable
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.featureWelcome.events.EventsFactory
import com.ixvaza.featureWelcome.model.RegisterNavigationDirection
import com.ixvaza.network.host.HostProvider
import com.ixvaza.onboarding.biometric.hardware.service.BiometricLoginService
import com.ixvaza.security.level.service.BiometricsResolver
import talneza.extractSuccessValues
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * The constructor is private, so instances come from create in the companion object.
 */
internal class WelcomeViewModel private constructor(
    private val biometricsResolver: BiometricsResolver,
    private val biometricLoginService: BiometricLoginService,
    private val registerHostProvider: HostProvider,
    private val analytics: AnalyticsLogger,
    private val eventsFactory: EventsFactory,
    canRegister: Boolean,
) : ViewModel() {
    private val registerNavigationSource = ActionMediator<RegisterNavigationDirection>()
    val navigateToRegisterWeb = ObservableValue(registerNavigationSource)

    /**
     * Holds the flag given at construction, and nothing in this class changes it later.
     */
    private val canRegisterSource = MutableLiveData(canRegister)
    val canRegister = canRegisterSource.toObservable()

    /**
     * The action assigns a new NavigationDirection as the value, and onLogin triggers it through
     * call.
     */
    private val loginEvent = ActionMediator<NavigationDirection>().apply {
        withAction {
            value = NavigationDirection()
        }
    }

    val navigateToLogin = ObservableValue(loginEvent)

    private val biometricLoginNavigation = MediatorLiveData<NavigationDirection>().apply {
        // A state that is not enabled emits nothing, so no dialog opens for it.
        addSource(biometricLoginService.biometricLoginState.extractSuccessValues()) { state ->
            if (state.isEnabled()) value = NavigationDirection()
        }
    }

    // Asks for biometric authentication whenever a saved biometric login is enabled
    private val biometricAuthSucceededSource = MediatorLiveData<Boolean>().apply {
        // The dialog callback result becomes the value, so a failed or cancelled attempt can emit
        // false.
        addSource(biometricLoginNavigation) {
            biometricsResolver.showBiometricAuthDialog { value = it }
        }
    }

    val biometricAuthSucceeded = ObservableValue(biometricAuthSucceededSource)

    private fun logSignUpEvent() {
        analytics.logEvent(eventsFactory.createSignUpEvent())
    }

    fun logScreen() {
        // The screen name and class name are fixed literals, so renaming the fragment does not
        // change them.
        analytics.logEvent(ScreenViewEvent("Welcome", "WelcomeFragment"))
    }

    fun onLogin() {
        loginEvent.call()
    }

    fun onRegister() {
        // The sign-up event is logged before the navigation value is posted.
        logSignUpEvent()
        // The host is read from registerHostProvider on every tap and is not cached.
        registerNavigationSource.postValue(
            RegisterNavigationDirection(
                registerHost = registerHostProvider.provideHost(),
            ),
        )
    }

    companion object {
        /**
         * Passes each argument through to the private constructor unchanged.
         */
        fun create(
            biometricsResolver: BiometricsResolver,
            biometricLoginService: BiometricLoginService,
            registerHostProvider: HostProvider,
            analytics: AnalyticsLogger,
            eventsFactory: EventsFactory,
            canRegister: Boolean,
        ) = WelcomeViewModel(
            biometricsResolver = biometricsResolver,
            biometricLoginService = biometricLoginService,
            registerHostProvider = registerHostProvider,
            analytics = analytics,
            eventsFactory = eventsFactory,
            canRegister = canRegister,
        )
    }
}
