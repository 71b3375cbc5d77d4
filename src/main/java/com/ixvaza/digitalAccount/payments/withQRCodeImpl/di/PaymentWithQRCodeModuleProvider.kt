/*
 * Adds this package's five Koin modules in a single loadKoinModules call, which needs a Koin
 * context already started before init runs.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.di

import org.koin.core.context.loadKoinModules

object PaymentWithQRCodeModuleProvider {
    fun init() {
        loadKoinModules(
            listOf(
                navigationModule,
                viewModelModule,
                servicesModule,
                repositoryModule,
                gsonAdapterApplierModule
            )
        )
    }
}
