/*
 * Binds PaymentWithQRNavigation to ToPaymentWithQRNavigation as a Koin factory, so each injection
 * creates a new instance.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.di

import com.ixvaza.digitalAccount.payments.withQRCode.PaymentWithQRNavigation
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.navigation.ToPaymentWithQRNavigation
import org.koin.dsl.module

val navigationModule = module {
    this.factory<PaymentWithQRNavigation> { ToPaymentWithQRNavigation() }
}
