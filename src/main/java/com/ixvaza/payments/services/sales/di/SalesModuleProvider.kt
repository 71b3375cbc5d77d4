/*
 * Gathers the sales repository, service and Gson adapter Koin modules for loading together.
 */
package com.ixvaza.payments.services.sales.di

object SalesModuleProvider {
    fun getModules() = listOf(repositoryModule, serviceModule, gsonAdapterApplierModule)
}
