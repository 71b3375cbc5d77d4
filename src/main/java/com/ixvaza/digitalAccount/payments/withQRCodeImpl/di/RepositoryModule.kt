/*
 * Koin module that binds the QR payment repository interface to an API-backed implementation,
 * built over a network service from the shared ServiceGenerator.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.QRCodePaymentNetworkAPI
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository.QRCodePaymentRepository
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.repository.QRCodePaymentRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {

    // A factory builds a new repository on every injection, calling createService again for each
    // one.
    factory<QRCodePaymentRepository> {
        QRCodePaymentRepositoryApi(
            get<ServiceGenerator>().createService(QRCodePaymentNetworkAPI::class.java)
        )
    }
}
