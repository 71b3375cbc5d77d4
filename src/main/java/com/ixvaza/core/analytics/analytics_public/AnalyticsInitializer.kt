/*
 * Contract for a setup step; the list-based initializer calls it on each member.
 */
package com.ixvaza.core.analytics.analytics_public

interface AnalyticsInitializer {
    fun initialize()
}
