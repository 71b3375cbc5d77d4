/*
 * Koin module binding PaymentWithIdRepository to PaymentWithIdRepositoryApi, built anew per
 * request from a service generator, error handler and money rounder resolved from the container.
 */
package com.ixvaza.featurePaymentWithId.koin

import com.ixvaza.featurePaymentWithId.repository.PaymentWithIdRepository
import com.ixvaza.featurePaymentWithId.repository.PaymentWithIdRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    factory<PaymentWithIdRepository> {
        PaymentWithIdRepositoryApi(
            serviceGenerator = get(),
            errorHandler = get(),
            moneyRounder = get()
        )
    }
}
