/*
 * Tells Koin how to build the recharges repository, backing its interface with the implementation.
 */
package com.ixvaza.featureRechargesPaymentWebview.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureRechargesPaymentWebview.data.RechargesServicesRepositoryImpl
import com.ixvaza.featureRechargesPaymentWebview.data_access.RechargesServicesRepository
import org.koin.dsl.module

val repositoryModule = module {
    // A factory builds a fresh repository, over the injected ServiceGenerator, each time one is
    // requested.
    factory<RechargesServicesRepository> {
        RechargesServicesRepositoryImpl(get<ServiceGenerator>())
    }
}
