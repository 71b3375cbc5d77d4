/*
 * Contract for recording a user property; the list wrapper implements it to reach several setters.
 */
package com.ixvaza.core.analytics.analytics_public

interface AnalyticsUserPropertySetter {
    fun setUserProperty(userProperty: AnalyticsUserProperty)
}
