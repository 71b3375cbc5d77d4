/*
 * Data-class user property, so two instances with equal name and value compare equal.
 */
package com.ixvaza.core.analytics.analytics_public.events

import com.ixvaza.core.analytics.analytics_public.AnalyticsUserProperty

data class CustomUserProperty(
    override val name: String,
    override val value: String,
) : AnalyticsUserProperty
