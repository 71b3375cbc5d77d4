/*
 * Reports installment failures to analytics as a single custom event whose bundle tags the
 * payments category, the installments_error action and the services type.
 */
package com.ixvaza.payments.services.installmentsImplementation.analytics

import android.os.Bundle
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent

class InstallmentsServiceEventLogger(private val analyticsLogger: AnalyticsLogger) {
    companion object
    fun logInstallmentError() {
        val params = Bundle().apply {
            putString("event_category", "payments")
            putString("event_action", "installments_error")
            putString("type", "services")
            // The error key repeats the event name as its value, so the event carries no detail
            // about the failing call.
            putString("installments_error", "installments_error")
        }
        analyticsLogger.logEvent(CustomEvent("installments_error", params))
    }
}
