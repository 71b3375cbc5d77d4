/*
 * Koin module that binds ExternalPaymentNavigation to the webview implementation, building a new
 * instance on each lookup.
 */
package com.ixvaza.payments.external.webview.di

import com.ixvaza.payments.external.navigation.ExternalPaymentNavigation
import com.ixvaza.payments.external.webview.navigation.ToPaymentWebviewNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<ExternalPaymentNavigation> { ToPaymentWebviewNavigation() }
}
