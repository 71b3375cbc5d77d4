/*
 * Declares the welcome entry point: builds an intent with optional UTM and dynamic-link data.
 */
package com.ixvaza.featureWelcomePublic

import android.os.Bundle
import app.result.IntentBuilder

interface FeatureWelcomeNavigation {
    fun getWelcomeIntent(
        utmBundle: Bundle = Bundle(),
        isFromDynamicLink: Boolean = false,
    ): IntentBuilder
}
