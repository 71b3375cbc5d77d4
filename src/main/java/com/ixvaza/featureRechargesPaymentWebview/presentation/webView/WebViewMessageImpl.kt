/*
 * Adapts three lambdas to WebViewMessageDelegate so callers supply behavior inline. Each override
 * only invokes its lambda with the same argument.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.webView

class WebViewMessageImpl(
        val onSMSCallback: (String) -> Unit,
        val onPDFVoucherCallback: (String) -> Unit,
        val onCloseNavigationCallback: () -> Unit
) : WebViewMessageDelegate {

    override fun onCloseNavigationClicked() {
        onCloseNavigationCallback()
    }

    override fun onPDFVoucherClicked(urlFile: String) {
        onPDFVoucherCallback(urlFile)
    }

    override fun onSMSClicked(smsContent: String) {
        onSMSCallback(smsContent)
    }
}
