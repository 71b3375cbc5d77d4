/*
 * Contract for receiving an Event; the list wrapper implements it to reach several loggers.
 */
package com.ixvaza.core.analytics.analytics_public

import com.ixvaza.core.analytics.analytics_public.events.Event

interface AnalyticsLogger {
    fun logEvent(event: Event)
}
