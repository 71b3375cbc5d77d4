/*
 * Forwards each user property's name and value straight to Firebase Analytics setUserProperty, one
 * call per property, without storing or checking anything locally.
 */
package com.ixvaza.core.analytics.firebase

import com.ixvaza.core.analytics.analytics_public.AnalyticsUserProperty
import com.ixvaza.core.analytics.analytics_public.AnalyticsUserPropertySetter
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseUserProperty(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsUserPropertySetter {

    override fun setUserProperty(userPropertyParams: AnalyticsUserProperty) {
        firebaseAnalytics.setUserProperty(userPropertyParams.name, userPropertyParams.value)
    }
}
