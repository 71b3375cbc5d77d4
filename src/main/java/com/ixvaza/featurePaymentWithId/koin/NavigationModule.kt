/*
 * Koin module that hands out a new ToPaymentWithIdNavigation each time PaymentWithIdNavigation is
 * requested.
 */
package com.ixvaza.featurePaymentWithId.koin

import com.ixvaza.featurePaymentWithId.navigation.ToPaymentWithIdNavigation
import com.ixvaza.featurePaymentWithIdPublic.PaymentWithIdNavigation
import org.koin.dsl.module

val navigationModule = module {
    factory<PaymentWithIdNavigation> {
        ToPaymentWithIdNavigation()
    }
}
