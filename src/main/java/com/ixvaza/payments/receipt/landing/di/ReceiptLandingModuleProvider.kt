/*
 * Groups the receipt landing modules so they can be loaded together.
 */
package com.ixvaza.payments.receipt.landing.di

object ReceiptLandingModuleProvider {
    val modules = listOf(
        navigationModule,
        viewModelModule
    )
}
