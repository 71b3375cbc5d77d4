/*
 * Binds ServicesPaymentRepository to ServicesPaymentRepositoryImpl with a Koin factory, building a
 * fresh instance on each lookup from the registered ServiceGenerator.
 */
package com.ixvaza.featureServicespayment.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureServicespayment.data.ServicesPaymentRepositoryImpl
import com.ixvaza.featureServicespayment.data_access.ServicesPaymentRepository
import org.koin.dsl.module

val repositoryModule = module {
    factory<ServicesPaymentRepository> {
        ServicesPaymentRepositoryImpl(
            get<ServiceGenerator>(),
        )
    }
}
