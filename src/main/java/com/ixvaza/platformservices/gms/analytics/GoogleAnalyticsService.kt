/*
 * Adapts FirebaseAnalytics to the app's AnalyticsService interface. Each override passes its
 * arguments unchanged to the injected FirebaseAnalytics instance and adds no checks, buffering or
 * state of its own.
 */
package com.ixvaza.platformservices.gms.analytics

import android.os.Bundle

import com.ixvaza.platformservices.analytics.AnalyticsService
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleAnalyticsService(
    private val analytics: FirebaseAnalytics
) : AnalyticsService {
    override fun logEvent(name: String, params: Bundle?) {
        analytics.logEvent(name, params)
    }

    override fun resetAnalyticsData() {
        analytics.resetAnalyticsData()
    }

    override fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    /**
     * FirebaseAnalytics reads this session timeout duration in milliseconds.
     */
    override fun setSessionTimeoutDuration(duration: Long) {
        analytics.setSessionTimeoutDuration(duration)
    }

    override fun setUserId(id: String) {
        analytics.setUserId(id)
    }

    override fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }
}
