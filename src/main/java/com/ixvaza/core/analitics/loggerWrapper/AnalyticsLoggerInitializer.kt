/*
 * Calls initialize on every initializer in the list, in list order, so callers hold a single
 * initializer; an empty list does nothing.
 */
package com.ixvaza.core.analitics.loggerWrapper

import com.ixvaza.core.analytics.analytics_public.AnalyticsInitializer

class AnalyticsLoggerInitializer(
    val loggerList: List<AnalyticsInitializer>,
) : AnalyticsInitializer {
    override fun initialize() {
        loggerList.forEach { it.initialize() }
    }
}
