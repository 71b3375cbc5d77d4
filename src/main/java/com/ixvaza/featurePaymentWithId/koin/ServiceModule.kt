/*
 * Koin module holding one shared PaymentWithIdService, wired to the repository and an auth
 * service.
 */
package com.ixvaza.featurePaymentWithId.koin

import com.ixvaza.featurePaymentWithId.service.PaymentWithIdService
import org.koin.dsl.module

val serviceModule = module {
    single {
        PaymentWithIdService(
            repository = get(),
            authService = get()
        )
    }
}
