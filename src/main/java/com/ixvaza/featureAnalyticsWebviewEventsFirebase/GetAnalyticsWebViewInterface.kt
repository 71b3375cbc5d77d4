/*
 * Factory that builds a new AnalyticsJavaScriptInterface on each getAnalyticsInterface call,
 * sharing the injected logger and log context factory.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebase

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebView
import com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic.AnalyticsWebViewInterface
import com.ixvaza.logger.context.LogContextFactory

class GetAnalyticsWebViewInterface(
    val analyticsLogger: AnalyticsLogger,
    val logContextFactory: LogContextFactory
) : AnalyticsWebViewInterface {
    /**
     * Each call returns a fresh instance with its own log context.
     */
    override fun getAnalyticsInterface(): AnalyticsWebView {
        return AnalyticsJavaScriptInterface(analyticsLogger, logContextFactory)
    }
}
