/*
 * Sends each event to every logger in the list, in list order, so callers hold one logger instead
 * of many.
 */
package com.ixvaza.core.analitics.loggerWrapper

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event

class AnalyticsLoggerWrapper(
    val loggerList: List<AnalyticsLogger>,
) : AnalyticsLogger {
    override fun logEvent(event: Event) {
        // An exception from one logger stops delivery to the loggers after it.
        loggerList.forEach { it.logEvent(event) }
    }
}
