/*
 * init adds the feature's Koin modules to the global context, so Koin must already be started
 * before it is called.
 */
package com.ixvaza.featureServicespayment.di

import org.koin.core.context.loadKoinModules

object ServicesPaymentModuleProvider {
    fun init() {
        loadKoinModules(
            listOf(
                navigationModule,
                repositoryModule,
                serviceModule,
                viewModelModule,
                gsonAdapterApplierModule,
            )
        )
    }
}
