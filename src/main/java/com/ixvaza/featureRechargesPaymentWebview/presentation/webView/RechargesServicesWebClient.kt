/*
 * Serves as the WebView client and also implements WebViewMessageDelegate by forwarding every call
 * to the wrapped delegate. Its inner JavaScriptInterface exposes sendSms, pdfVoucher and
 * endNavigation to page script, and each forwards its argument to that same delegate.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.webView

import android.webkit.JavascriptInterface
import android.webkit.WebViewClient

class RechargesServicesWebClient(private val webViewMessageDelegate: WebViewMessageDelegate) :
    WebViewClient(), WebViewMessageDelegate {

    companion object {
        val TAG = "AndroidInterface"
    }

    inner class JavaScriptInterface {

        @JavascriptInterface
        fun sendSms(content: String) {
            webViewMessageDelegate.onSMSClicked(content)
        }

        @JavascriptInterface
        fun pdfVoucher(content: String) {
            webViewMessageDelegate.onPDFVoucherClicked(content)
        }

        @JavascriptInterface
        fun endNavigation() {
            webViewMessageDelegate.onCloseNavigationClicked()
        }
    }

    override fun onCloseNavigationClicked() {
        webViewMessageDelegate.onCloseNavigationClicked()
    }

    override fun onPDFVoucherClicked(urlFile: String) {
        webViewMessageDelegate.onPDFVoucherClicked(urlFile)
    }

    override fun onSMSClicked(smsContent: String) {
        webViewMessageDelegate.onSMSClicked(smsContent)
    }
}
