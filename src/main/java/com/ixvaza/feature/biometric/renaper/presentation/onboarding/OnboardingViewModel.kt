/*
 * Holds the onboarding screen's state and actions. Back navigation is delegated to a
 * NavigationViewModel made in create. The continue action becomes a one-shot navigation value. A
 * hardware back press instead expires the session through the auth service.
 */
package com.ixvaza.feature.biometric.renaper.presentation.onboarding

import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue

class OnboardingViewModel private constructor(
    private val backBehavior: NavigationViewModel,
    private val authService: AuthService,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel(), BackNavigator by backBehavior {

    companion object {
        /**
         * The constructor is private, so each instance gets its own new NavigationViewModel here.
         */
        fun create(authService: AuthService, analyticsLogger: AnalyticsLogger): OnboardingViewModel {
            return OnboardingViewModel(NavigationViewModel(), authService, analyticsLogger)
        }
    }

    /**
     * Each call assigns a new NavigationDirection instance, so repeated taps still produce a new
     * value for observers.
     */
    private val continueTrigger = ActionMediator<NavigationDirection>().apply {
        withAction {
            value = NavigationDirection()
        }
    }

    val navigateToDniVerification: ObservableValue<NavigationDirection> =
        ObservableValue(continueTrigger)

    /**
     * Overrides the delegated method, so a hardware back press ends the session rather than going
     * through backBehavior.
     */
    override fun backRequested() {
        authService.expireSessionAndGoToLogin(false)
    }


    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("onboarding_biometric", "OnboardingViewModel"))
    }

    fun onContinueRequested() {
        continueTrigger.call()
    }

    fun onSkipRequested() {
        // Unlike backRequested, skip uses the delegated back navigator and does not touch the
        // session.
        backBehavior.requestBack()
    }


}
