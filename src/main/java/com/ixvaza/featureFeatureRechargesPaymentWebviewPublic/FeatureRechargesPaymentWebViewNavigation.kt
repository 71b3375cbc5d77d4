/*
 * Public contract whose property supplies a Fragment for the recharges payment webview.
 */
package com.ixvaza.featureFeatureRechargesPaymentWebviewPublic

import androidx.fragment.app.Fragment

interface FeatureRechargesPaymentWebViewNavigation {
    val featureRechargesPaymentWebviewIntent: Fragment
}
