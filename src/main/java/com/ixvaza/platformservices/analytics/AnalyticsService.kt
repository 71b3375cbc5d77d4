/*
 * Declares analytics operations: event logging with optional parameters, user id and properties,
 * collection and session settings, and data reset.
 */
package com.ixvaza.platformservices.analytics

import android.os.Bundle

interface AnalyticsService {
    fun logEvent(name: String, params: Bundle?)

    fun setUserProperty(name: String, value: String)
    fun setUserId(userId: String)

    fun setAnalyticsCollectionEnabled(enabled: Boolean)
    fun setSessionTimeoutDuration(interval: Long)

    fun resetAnalyticsData()
}
