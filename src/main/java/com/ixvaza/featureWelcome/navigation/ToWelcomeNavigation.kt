/*
 * Builds the launch intent for WelcomeActivity, carrying the UTM bundle together with the
 * dynamic-link flag, which the activity later reads and hands to its fragment.
 */
package com.ixvaza.featureWelcome.navigation

import android.os.Bundle
import com.ixvaza.featureWelcome.ui.WelcomeActivity
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class ToWelcomeNavigation : FeatureWelcomeNavigation {

    override fun getWelcomeIntent(utmBundle: Bundle, isFromDynamicLink: Boolean): IntentBuilder =
        ActivityIntentBuilder()
            .setClass(WelcomeActivity::class.java)
            .addData(
                utmBundle.apply {
                    // The flag is written into the caller's bundle itself, not into a copy.
                    putBoolean(WelcomeActivity.IS_FROM_DYNAMIC_LINK, isFromDynamicLink)
                }
            )
}
