/*
 * Binds the public navigation interface to this feature's implementation so that it can be
 * resolved through Koin.
 */
package com.ixvaza.featureRechargesPaymentWebview.di

import com.ixvaza.featureFeatureRechargesPaymentWebviewPublic.FeatureRechargesPaymentWebViewNavigation
import com.ixvaza.featureRechargesPaymentWebview.navigation.ToFeatureRechargesPaymentWebViewNavigation
import org.koin.dsl.module

val navigationModule = module {
    // factory creates a new instance on every injection instead of sharing one.
    factory<FeatureRechargesPaymentWebViewNavigation> { ToFeatureRechargesPaymentWebViewNavigation() }
}
