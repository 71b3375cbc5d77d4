/*
 * Drives the selfie onboarding screen: it logs a screen view, exposes a navigation stream to the
 * picture step and exposes an error stream. A back request does not leave the screen directly. It
 * posts AbortingVerification, and back navigation happens only when that error is reported as not
 * resolved. Both error callbacks then hand the error back to the channel.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding

import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.feature.biometric.renaper.presentation.selfie.model.SelfieVerificationOnboardingError
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.postFailure
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Built only through create, which supplies a new navigation helper and a new error channel.
 */
class SelfieValidationOnboardingViewModel private constructor(
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<SelfieVerificationOnboardingError>,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel(), BackNavigator by backBehaviorWithEnablers {

    /**
     * Each trigger stores a new NavigationDirection instance.
     */
    private val takePictureTrigger: ActionMediator<NavigationDirection> = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }

    val error = errorBehavior.errorsView

    /**
     * The screen observes this to move to the picture step; onGoToTakePicture feeds it.
     */
    val navigateToTakePicture: ObservableValue<NavigationDirection> = ObservableValue(takePictureTrigger)

    override fun backRequested() {
        // Replaces the delegated back behavior with an error; onErrorNotResolved performs the real
        // back.
        errorBehavior.errors.postFailure(SelfieVerificationOnboardingError.AbortingVerification)
    }

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent(screenName = "success_dni_verification", screenClass = "SelfieValidationOnboardingViewModel"))
    }

    fun onErrorResolved(error: ViewModelError<SelfieVerificationOnboardingError>) {
        // Unlike onErrorNotResolved, this never navigates back.
        errorBehavior.handleError(error)
    }

    fun onErrorNotResolved(error: ViewModelError<SelfieVerificationOnboardingError>) {
        // Only the abort error leads to back navigation.
        if (error.type == SelfieVerificationOnboardingError.AbortingVerification) {
            backBehaviorWithEnablers.requestBack()
        }

        // Runs for every error, after any back request.
        errorBehavior.ignoreError(error)
    }

    fun onGoToTakePicture() {
        takePictureTrigger.call()
    }

    companion object {
        fun create(analyticsLogger: AnalyticsLogger) = SelfieValidationOnboardingViewModel(
            backBehaviorWithEnablers = NavigationViewModel(),
            errorBehavior = ErrorChannel(),
            analyticsLogger = analyticsLogger
        )
    }
}
