/*
 * Collects the repository, service and Gson adapter modules into one list, so they can be loaded
 * into Koin together.
 */
package com.ixvaza.payments.services.configuration.di

import org.koin.core.module.Module

object TransactionConfigurationModuleProvider {

    val modules: List<Module>
        get() = listOf(
            repositoryModule,
            serviceModule,
            gsonAdapterApplierModule
        )
}
