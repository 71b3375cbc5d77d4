/*
 * Holds the CVV being typed and decides when the user may continue to the success screen. At init,
 * a continue flag compares the length of cvv with cvvLength, and canContinue exposes that flag. A
 * request from continueRequested reaches a subscription that posts a NavigationDirection on
 * navigateToSuccess, and onCleared drops that subscription. Back navigation is delegated to a
 * NavigationViewModel.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.BackNavigator
import app.state.ContinueGate
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.map
import app.state.toObservable
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.payments.additionaldata.cvvImplementation.VisibilityTimeout

/**
 * Private, so instances come only from create, which gives each view model its own
 * NavigationViewModel and ContinueGate.
 */
class CvvViewModel private constructor(
    val cvvLength: Int,
    private val visibilityTimeout: VisibilityTimeout,
    private val analyticsLogger: AnalyticsLogger,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val continueBehavior: ContinueGate,
) : ViewModel(), BackNavigator by backBehaviorWithEnablers {

    companion object {
        private const val ANALYTICS_SCREEN_NAME = "CVV"

        fun create(
            cvvLength: Int,
            visibilityTimeout: VisibilityTimeout,
            analyticsLogger: AnalyticsLogger,
        ): CvvViewModel = CvvViewModel(
            cvvLength = cvvLength,
            visibilityTimeout = visibilityTimeout,
            analyticsLogger = analyticsLogger,
            backBehaviorWithEnablers = NavigationViewModel(),
            continueBehavior = ContinueGate(),
        )
    }

    private val continueEvents = app.state.ObserverRegistry()

    /**
     * Starts as an empty string rather than null, so the length check in the continue flag begins
     * from a String; with cvvLength 3 that first check gives false.
     */
    val cvv = MutableLiveData<String>().apply { value = "" }

    private val currentCharacterVisible: LiveData<Boolean> = visibilityTimeout.running.map { it }
    val showCurrentCharacter: ObservableValue<Boolean> = currentCharacterVisible.toObservable()

    val continueRequest: ObservableValue<Unit>
        get() = continueBehavior.continueEvent

    private val navigateToSuccessSource = MutableLiveData<NavigationDirection>()
    val navigateToSuccess: ObservableValue<NavigationDirection> = navigateToSuccessSource.toObservable()

    init {
        setupContinueFlow()
    }

    val canContinue: ObservableValue<Boolean>
        get() = continueBehavior.canContinue

    fun continueRequested() {
        continueBehavior.fireContinue()
    }

    private fun setupContinueFlow() {
        // Contribute an enabler: Continue se habilita si el CVV tiene el largo esperado
        continueBehavior.withContinueFlag {
            // Only an exact match passes: with cvvLength 3, "12" and "1234" give false and "123"
            // gives true.
            addSource(cvv) { value = it.length == cvvLength }
        }

        // Subscribe an effect: cuando se solicitó continuar, navega a success
        continueEvents.observeWith(continueRequest) { navigateToSuccessSource.value = NavigationDirection() }
    }

    /**
     * Removes the continueRequest subscription made in setupContinueFlow, so it can no longer post
     * navigation once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        continueEvents.unsubscribeAll()
    }

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent(ANALYTICS_SCREEN_NAME, "CvvViewModel"))
    }

    /**
     * Starts the visibility timeout when there is text and stops it when there is none; the
     * timeout's running state feeds showCurrentCharacter.
     */
    fun onTextChanged(hasText: Boolean) {
        if (hasText) visibilityTimeout.start() else visibilityTimeout.stop()
    }
}
