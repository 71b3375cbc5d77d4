/*
 * Logs a screen-view analytics event for the printer instructions screen and delegates
 * BackNavigator to a NavigationViewModel. The constructor is private, so instances come only from
 * create.
 */
package com.ixvaza.platformservices.printer.instructions.viewmodel

import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.NavigationViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent

class PrinterInstructionsViewModel private constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val backBehaviorWithEnablers: NavigationViewModel
) : ViewModel(), BackNavigator by backBehaviorWithEnablers {

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("printer_instructions", "PrinterInstructionsViewModel"))
    }

    companion object {
        /**
         * Each call builds a fresh NavigationViewModel, so back-navigation state is never shared
         * between instances.
         */
        fun create(analyticsLogger: AnalyticsLogger) = PrinterInstructionsViewModel(
            analyticsLogger = analyticsLogger,
            backBehaviorWithEnablers = NavigationViewModel()
        )
    }
}
