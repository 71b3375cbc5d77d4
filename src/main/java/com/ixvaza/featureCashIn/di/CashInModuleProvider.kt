/*
 * Loads all five cash-in Koin modules into an already started Koin context.
 */
package com.ixvaza.featureCashIn.di

import org.koin.core.context.loadKoinModules

object CashInModuleProvider {

    fun init() {
        loadKoinModules(listOf(navigationModule, gsonAdapterApplierModule, repositoryModule, serviceModule, viewModelModule))
    }

}
