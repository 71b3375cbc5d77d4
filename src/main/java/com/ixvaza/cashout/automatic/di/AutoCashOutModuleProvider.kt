/*
 * Adds all five cash-out Koin modules to the global container in one call, so init must run after
 * Koin has been started.
 */
package com.ixvaza.cashout.automatic.di

import org.koin.core.context.loadKoinModules

object AutoCashOutModuleProvider {
    fun init() {
        loadKoinModules(listOf(
            navigationModule,
            viewModelModule,
            repositoryModule,
            gsonAdapterApplierModule,
            serviceModule,
        ))
    }
}
