/*
 * Decides where the biometric success screen goes next. onContinueRequested fires one shared
 * action that two mediators listen to. The hasMandatoryBiometrics flag is fixed at construction
 * and lets exactly one of them emit, so the prepaid cards screen is reached only without mandatory
 * biometrics and home only with them. Back handling is delegated to a NavigationViewModel, and
 * logScreen records a screen view.
 */
package com.ixvaza.feature.biometric.renaper.presentation.success

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue

internal class SuccessViewModel private constructor(
    private val hasMandatoryBiometrics: Boolean,
    private val backBehavior: NavigationViewModel,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel(), BackNavigator by backBehavior {

    companion object {
        /**
         * Each instance gets its own new NavigationViewModel for back handling.
         */
        fun create(
            hasMandatoryBiometrics: Boolean,
            analyticsLogger: AnalyticsLogger
        ): SuccessViewModel =
            SuccessViewModel(hasMandatoryBiometrics, NavigationViewModel(), analyticsLogger)
    }

    private val actionMediator = ActionMediator<NavigationDirection>().apply {
        // The action body sets a new NavigationDirection, and the two mediators below receive it
        // as their source value.
        withAction {
            setValue(NavigationDirection())
        }
    }

    // Users with mandatory biometrics are not sent on to the prepaid cards screen
    private val navigateToPrepaidCardsData = MediatorLiveData<NavigationDirection>().apply {
        addSource(actionMediator) {
            if (!hasMandatoryBiometrics) {
                setValue(NavigationDirection())
            }
        }
    }
    private val navigateToHomeData = MediatorLiveData<NavigationDirection>().apply {
        // This listens to the same action as navigateToPrepaidCardsData and emits only
        // when hasMandatoryBiometrics is true, so one continue request emits once.
        addSource(actionMediator) {
            if (hasMandatoryBiometrics) {
                setValue(NavigationDirection())
            }
        }
    }
    /**
     * The fragment reads both of these through observeAsEvent.
     */
    val navigateToPrepaidCards = ObservableValue(navigateToPrepaidCardsData)
    val navigateToHome = ObservableValue(navigateToHomeData)

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("success_biometric", "SuccessViewModel"))
    }

    fun onContinueRequested() {
        actionMediator.call()
    }
}
