/*
 * A name and a value, both strings, that setters record as one user property.
 */
package com.ixvaza.core.analytics.analytics_public

interface AnalyticsUserProperty {
    val name: String
    val value: String
}
