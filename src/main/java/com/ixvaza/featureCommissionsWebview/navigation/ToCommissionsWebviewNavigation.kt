/*
 * Implements the public navigation contract by handing out an intent builder that targets
 * CommissionsActivity.
 */
package com.ixvaza.featureCommissionsWebview.navigation

import app.result.IntentBuilder
import com.ixvaza.featureCommissionsWebview.presentation.CommissionsActivity
import com.ixvaza.featureCommissionsWebviewPublic.FeatureCommissionsWebviewNavigation

class ToCommissionsWebviewNavigation : FeatureCommissionsWebviewNavigation {

    override val commissionsWebviewIntent: IntentBuilder
        get() {
            // A new builder is created on every read of this property.
            return CommissionsActivity.getIntentBuilder()
        }
}
