/*
 * Holds the state for the chip instructions screen. It logs a single screen-view analytics event
 * when asked. All BackNavigator calls are forwarded to a NavigationViewModel. Instances come only
 * from create(), because the constructor is private.
 */
package com.ixvaza.onboarding.internetconnection.viewmodel

import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.NavigationViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent

class ChipInstructiveViewModel private constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val navigation: NavigationViewModel,
) : ViewModel(), BackNavigator by navigation {

    companion object {
        /**
         * Each call builds a new NavigationViewModel, so two instances never share back-navigation
         * state.
         */
        fun create(
            analyticsLogger: AnalyticsLogger
        ): ChipInstructiveViewModel = ChipInstructiveViewModel(
            analyticsLogger = analyticsLogger,
            navigation = NavigationViewModel(),
        )
    }


    fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "internet_chip_instructions",
                "ChipInstructiveViewModel"
            )
        )
    }

}
