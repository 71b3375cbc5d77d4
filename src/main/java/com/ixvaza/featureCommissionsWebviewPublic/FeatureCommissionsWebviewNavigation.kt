/*
 * Public contract that exposes the IntentBuilder for the commissions webview.
 */
package com.ixvaza.featureCommissionsWebviewPublic

import app.result.IntentBuilder

interface FeatureCommissionsWebviewNavigation {
    val commissionsWebviewIntent: IntentBuilder
}
