/*
 * Bridges WebView JavaScript to analytics: each logEvent call converts its JSON parameter string
 * to a Bundle, logs a custom event, then writes a log line naming it.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebase

import android.webkit.JavascriptInterface
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.featureAnalyticsWebviewEventsFirebase.utils.bundleFromJson
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebView
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel

class AnalyticsJavaScriptInterface(
    private val analytics: AnalyticsLogger,
    private val logContextFactory: LogContextFactory
) : AnalyticsWebView {

    override val tag = "AnalyticsWebInterface"
    val TAG: String get() = tag

    private val logContext = logContextFactory.getLogContext(TAG, LogLevel.Info, "--------------------------------------------------")

    /**
     * Without this annotation, page script cannot call the method on the injected object.
     */
    @JavascriptInterface
    override fun logEvent(name: String, jsonParams: String) {
        // Empty or malformed JSON still logs the event, with an empty Bundle.
        analytics.logEvent(CustomEvent(name, bundleFromJson(jsonParams)))
        logContext.start {
            withChild {
                log("$TAG: WebView event logged with name $name")
            }
        }
    }
}
