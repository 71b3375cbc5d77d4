/*
 * Supplies the analytics JavaScript bridge for a WebView to register.
 */
package com.ixvaza.featureAnalyticsWebviewEventsFirebasePublic

interface AnalyticsWebViewInterface {

    fun getAnalyticsInterface(): AnalyticsWebView

}
