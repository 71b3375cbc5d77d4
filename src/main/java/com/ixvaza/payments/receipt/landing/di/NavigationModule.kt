/*
 * Registers the receipt landing navigation binding.
 */
package com.ixvaza.payments.receipt.landing.di

import com.ixvaza.payments.receipt.landing.ReceiptLandingNavigation
import com.ixvaza.payments.receipt.landing.navigation.ToReceiptLandingNavigation
import fenrezo.createModule

val navigationModule = createModule {
    // Callers resolve the interface; ToReceiptLandingNavigation stays hidden behind it.
    factory<ReceiptLandingNavigation> {
        ToReceiptLandingNavigation()
    }
}
