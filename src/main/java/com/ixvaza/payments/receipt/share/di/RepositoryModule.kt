/*
 * Provides ReceiptShareRepository as a factory backed by ReceiptShareRepositoryApi, whose network
 * API comes from ServiceGenerator.createService.
 */
package com.ixvaza.payments.receipt.share.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.receipt.share.api.ReceiptShareNetworkApi
import com.ixvaza.payments.receipt.share.repository.ReceiptShareRepository
import com.ixvaza.payments.receipt.share.repository.ReceiptShareRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {

    factory<ReceiptShareRepository> {
        // ServiceGenerator must be registered in another loaded module, and because this is a
        // factory, createService runs again on every resolution.
        ReceiptShareRepositoryApi(
            get<ServiceGenerator>()
                .createService(ReceiptShareNetworkApi::class.java)
        )
    }
}
