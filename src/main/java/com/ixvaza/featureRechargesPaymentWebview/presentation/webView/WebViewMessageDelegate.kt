/*
 * Receives the three page actions: close, PDF voucher and SMS.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.webView

interface WebViewMessageDelegate {
    fun onCloseNavigationClicked()
    fun onPDFVoucherClicked(urlFile: String)
    fun onSMSClicked(smsContent: String)
}
