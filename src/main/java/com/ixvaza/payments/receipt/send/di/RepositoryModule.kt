/*
 * Provides SendReceiptRepository as SendReceiptRepositoryApi, built around a SendReceiptNetworkApi
 * that the injected ServiceGenerator creates; as a factory, each injection gets a new repository.
 */
package com.ixvaza.payments.receipt.send.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.receipt.send.api.SendReceiptNetworkApi
import com.ixvaza.payments.receipt.send.repository.SendReceiptRepository
import com.ixvaza.payments.receipt.send.repository.SendReceiptRepositoryApi
import org.koin.core.module.Module
import org.koin.dsl.module

internal val repositoryModule: Module = module {
    factory<SendReceiptRepository> {
        SendReceiptRepositoryApi(get<ServiceGenerator>().createService(SendReceiptNetworkApi::class.java))
    }
}
