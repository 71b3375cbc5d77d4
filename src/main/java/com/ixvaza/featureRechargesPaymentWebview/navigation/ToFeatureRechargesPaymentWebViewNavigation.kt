/*
 * Supplies the recharges payment web-view screen, as a fragment, to code that only knows the
 * public navigation interface.
 */
package com.ixvaza.featureRechargesPaymentWebview.navigation

import androidx.fragment.app.Fragment
import com.ixvaza.featureFeatureRechargesPaymentWebviewPublic.FeatureRechargesPaymentWebViewNavigation
import com.ixvaza.featureRechargesPaymentWebview.presentation.webView.RechargesServicesFragment

class ToFeatureRechargesPaymentWebViewNavigation :
    FeatureRechargesPaymentWebViewNavigation {
    /**
     * The custom getter builds a new fragment on every read.
     */
    override val featureRechargesPaymentWebviewIntent: Fragment get() = RechargesServicesFragment.newInstance()
}
