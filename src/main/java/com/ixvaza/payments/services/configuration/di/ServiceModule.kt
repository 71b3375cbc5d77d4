/*
 * Provides TransactionConfigService through one parameterized Koin factory, which picks the
 * implementation from the TransactionType2 given at lookup time. Sale maps to
 * PaymentConfigService, Refund to RefundConfigService and Cancel to AnnulmentConfigService. Each
 * service gets the AuthService, its matching repository from repositoryModule and an injected
 * coroutine scope.
 */
package com.ixvaza.payments.services.configuration.di

import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.configuration.repository.AnnulmentConfigRepositoryApi
import com.ixvaza.payments.services.configuration.repository.PaymentConfigRepositoryApi
import com.ixvaza.payments.services.configuration.repository.RefundConfigRepositoryApi
import com.ixvaza.payments.services.configuration.service.AnnulmentConfigService
import com.ixvaza.payments.services.configuration.service.PaymentConfigService
import com.ixvaza.payments.services.configuration.service.RefundConfigService
import com.ixvaza.payments.services.configuration.service.TransactionConfigService
import org.koin.core.module.Module
import org.koin.dsl.module
import app.transaction.TransactionType2

val serviceModule: Module = module {
    // Callers must pass the type as a parameter. For example, get with
    // parametersOf(TransactionType2.Refund) yields a RefundConfigService. The when has no else
    // branch, so a new TransactionType2 value will not compile until it is mapped here.
    factory<TransactionConfigService> { (transactionType: TransactionType2) ->
        when (transactionType) {
            TransactionType2.Sale -> PaymentConfigService(
                authService = get<AuthService>(),
                repository = get<PaymentConfigRepositoryApi>(),
                coroutineScope = get()
            )
            TransactionType2.Refund -> RefundConfigService(
                authService = get<AuthService>(),
                repository = get<RefundConfigRepositoryApi>(),
                coroutineScope = get()
            )
            TransactionType2.Cancel -> AnnulmentConfigService(
                authService = get<AuthService>(),
                repository = get<AnnulmentConfigRepositoryApi>(),
                coroutineScope = get()
            )
        }
    }
}
