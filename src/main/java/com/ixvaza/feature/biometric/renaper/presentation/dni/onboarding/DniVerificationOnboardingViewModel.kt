/*
 * Backs the onboarding screen with a terms form state, two one-shot navigation streams and a
 * screen-view log. One stream leads to the photo step and the other to the terms page. Each stream
 * wraps an ActionMediator that the public on… methods trigger through call(). Back navigation
 * comes from BackNavigator, delegated to the NavigationViewModel that create builds. The
 * constructor is private, so instances come from create.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding

import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableLiveData
import app.state.ObservableValue
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * ViewModel for the DNI verification onboarding step.
 */
class DniVerificationOnboardingViewModel private constructor(private val backBehavior : NavigationViewModel, private val analyticsLogger : AnalyticsLogger):
    ViewModel(), BackNavigator by backBehavior {

    /**
     * Observable state of the terms and conditions form.
     */
    val tycForm : ObservableLiveData<IdentityVerificationTyCDataForm> =
        ObservableLiveData<IdentityVerificationTyCDataForm>().also {
            // Seeded at construction, so tycForm holds a form from the start.
            it.value = IdentityVerificationTyCDataForm(true)
        }

    private val takePictureSource : ActionMediator<NavigationDirection> = ActionMediator<NavigationDirection>().also {
        // Sets a direction only when the current form passes isValid(); otherwise no take-picture
        // event is produced.
        it.withSources(tycForm) { form ->
            if (form.isValid()){
                // A new NavigationDirection on each emission, so repeated requests are distinct
                // values.
                it.value = NavigationDirection()
            }
        }
    }

    val navigateToTakePicture : ObservableValue<NavigationDirection> = ObservableValue(takePictureSource)

    private val termsSource : ActionMediator<NavigationDirection> = ActionMediator<NavigationDirection>().also {
        // Unlike the take-picture source, this emits on every call with no form check.
        it.withAction {
            it.value = NavigationDirection()
        }
    }

    val navigateToTermsAndConditions : ObservableValue<NavigationDirection> = ObservableValue(termsSource)

    fun logScreen(){
        analyticsLogger.logEvent(ScreenViewEvent("recomendation_biometric", "DniVerificationOnboardingViewModel"))
    }

    fun onGoToTakePicture(){
        takePictureSource.call()
    }

    fun onTermsAndConditionsAsked(){
        termsSource.call()
    }

    companion object {
        /**
         * Each instance gets its own NavigationViewModel, so back state is not shared between
         * screens.
         */
        fun create(analyticsLogger: AnalyticsLogger): DniVerificationOnboardingViewModel =
            DniVerificationOnboardingViewModel(NavigationViewModel(), analyticsLogger)
    }

}
