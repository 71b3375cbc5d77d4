/*
 * Gathers the feature's five internal Koin modules into one list for the app to load.
 */
package com.ixvaza.payments.receipt.send.di

import org.koin.core.module.Module

object SendReceiptModuleProvider {
    fun getModules(): List<Module> {
        return listOf(
            navigationModule,
            gsonAdapterApplierModule,
            repositoryModule,
            serviceModule,
            viewModelModule,
        )
    }
}
