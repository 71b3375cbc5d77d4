/*
 * Lists the three function names exposed by JavaScriptInterface.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation.webView

enum class WebViewFunctionsEnum {
    sendSms,
    pdfVoucher,
    endNavigation
}
