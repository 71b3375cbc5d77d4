package com.ixvaza.feature.activityNavigation.navigation

import android.os.Bundle
import app.result.IntentBuilder

/**
 * Builds the intent that opens the splash; the bundle, when given, goes in as the intent's data.
 */
interface ActivityNavigation {
    fun getSplashIntent(bundle: Bundle? = null): IntentBuilder
}
