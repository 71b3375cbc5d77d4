package com.ixvaza.feature.activityNavigation.navigation

import android.os.Bundle
import app.result.IntentBuilder

/**
 * Builds the intent that opens the home screen; the bundle, when given, goes in as the intent's data.
 */
interface HomeActivityNavigation {
    fun getHomeIntent(bundle: Bundle? = null): IntentBuilder
}
