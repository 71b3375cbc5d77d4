/*
 * Registers three Koin factories, one each for the payment, refund and annulment configuration
 * repositories. Each one wraps a TransactionConfigNetworkApi client made by the shared
 * ServiceGenerator.
 */
package com.ixvaza.payments.services.configuration.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.configuration.api.TransactionConfigNetworkApi
import com.ixvaza.payments.services.configuration.repository.AnnulmentConfigRepositoryApi
import com.ixvaza.payments.services.configuration.repository.PaymentConfigRepositoryApi
import com.ixvaza.payments.services.configuration.repository.RefundConfigRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    // Because these are factories, every lookup builds a new repository and calls createService
    // again. A ServiceGenerator must be defined in another loaded module, or resolution fails.
    factory<PaymentConfigRepositoryApi> {
        PaymentConfigRepositoryApi(get<ServiceGenerator>().createService(TransactionConfigNetworkApi::class.java))
    }
    factory<RefundConfigRepositoryApi> {
        RefundConfigRepositoryApi(get<ServiceGenerator>().createService(TransactionConfigNetworkApi::class.java))
    }
    factory<AnnulmentConfigRepositoryApi> {
        AnnulmentConfigRepositoryApi(get<ServiceGenerator>().createService(TransactionConfigNetworkApi::class.java))
    }
}
