/*
 * Binds the InstallmentsRepository interface to its network-backed implementation for Koin.
 */
package com.ixvaza.payments.services.installmentsImplementation.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.installmentsImplementation.api.InstallmentsNetworkApi
import com.ixvaza.payments.services.installmentsImplementation.repository.InstallmentsRepository
import com.ixvaza.payments.services.installmentsImplementation.repository.InstallmentsRepositoryApi
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {
    factory<InstallmentsRepository> {
        // The network interface is created through the injected ServiceGenerator on each
        // resolution, since factory builds a new repository every time one is requested.
        InstallmentsRepositoryApi(
            get<ServiceGenerator>().createService(InstallmentsNetworkApi::class.java),
        )
    }
}
