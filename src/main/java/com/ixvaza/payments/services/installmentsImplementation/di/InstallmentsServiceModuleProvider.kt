/*
 * Collects the four installments Koin modules into one list so they can be loaded together.
 */
package com.ixvaza.payments.services.installmentsImplementation.di

import org.koin.core.module.Module

object InstallmentsServiceModuleProvider {
    fun getModules(): List<Module> = listOf(
        gsonAdapterApplierModule,
        repositoryModule,
        serviceModule,
        analyticsModule,
    )
}
