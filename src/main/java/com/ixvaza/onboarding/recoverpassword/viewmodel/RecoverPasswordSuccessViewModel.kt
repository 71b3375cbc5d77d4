/*
 * Holds the email and access flag for the password-recovery confirmation screen and logs its
 * screen view. It passes back and continue requests to a NavigationViewModel and a ContinueGate,
 * which create builds fresh for each instance. The screen observes canContinue, continueRequest
 * and navigateBack, each read from those two delegates.
 */
package com.ixvaza.onboarding.recoverpassword.viewmodel

import androidx.lifecycle.ViewModel

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent

import app.state.BackNavigator
import app.state.ContinueGate
import app.state.NavigationViewModel
import app.state.ObservableValue

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class RecoverPasswordSuccessViewModel private constructor(
    val email: String,
    val hasEmailAccess: Boolean,
    private val analyticsLogger: AnalyticsLogger,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val continueBehavior: ContinueGate,
) : ViewModel(), BackNavigator {

    companion object {
        /**
         * This is the only way to build the view model, because the constructor is private;
         * callers supply just the data and the logger, and the gate is built with true.
         */
        fun create(
            email: String,
            hasEmailAccess: Boolean,
            analyticsLogger: AnalyticsLogger
        ): RecoverPasswordSuccessViewModel {
            return RecoverPasswordSuccessViewModel(
                email = email,
                hasEmailAccess = hasEmailAccess,
                analyticsLogger = analyticsLogger,
                backBehaviorWithEnablers = NavigationViewModel(),
                continueBehavior = ContinueGate(true),
            )
        }
    }

    /**
     * Nothing here calls this, so the screen must call it itself. RecoverPasswordViewModel
     * differs, logging from its init block.
     */
    fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "RecoverPasswordSuccess",
                "RecoverPasswordSuccessViewModel"
            )
        )
    }

    override fun backRequested() {
        backBehaviorWithEnablers.backRequested()
    }

    fun continueRequested() {
        continueBehavior.fireContinue()
    }

    /**
     * Computed getters hand out the delegates' own observables on each read, so no state is held
     * here.
     */
    val canContinue: ObservableValue<Boolean>
        get() = continueBehavior.canContinue

    val continueRequest: ObservableValue<Unit>
        get() = continueBehavior.continueEvent

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehaviorWithEnablers.navigateBack

}
