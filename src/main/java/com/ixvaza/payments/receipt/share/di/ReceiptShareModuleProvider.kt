/*
 * Gathers the five receipt-share Koin modules into one list so callers can load all of the
 * feature's definitions together.
 */
package com.ixvaza.payments.receipt.share.di

import org.koin.core.module.Module

object ReceiptShareModuleProvider {

    fun getModules(): List<Module> {
        return listOf(
            navigationModule,
            gsonAdapterApplierModule,
            viewModelModule,
            serviceModule,
            repositoryModule
        )
    }
}
