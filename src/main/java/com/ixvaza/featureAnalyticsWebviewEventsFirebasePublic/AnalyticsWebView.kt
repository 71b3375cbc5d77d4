/*
 * Defines a JavaScript-callable bridge that receives named events with parameter strings.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic

import android.webkit.JavascriptInterface

interface AnalyticsWebView {

    val tag: String

    @JavascriptInterface
    fun logEvent(eventName: String, parameters: String)

}
