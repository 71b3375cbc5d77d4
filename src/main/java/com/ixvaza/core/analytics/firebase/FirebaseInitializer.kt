/*
 * Fulfils the analytics initializer contract with an initialize call that performs no work.
 */
package com.ixvaza.core.analytics.firebase

import com.ixvaza.core.analytics.analytics_public.AnalyticsInitializer

internal class FirebaseInitializer : AnalyticsInitializer {

    override fun initialize() {
    }
}
