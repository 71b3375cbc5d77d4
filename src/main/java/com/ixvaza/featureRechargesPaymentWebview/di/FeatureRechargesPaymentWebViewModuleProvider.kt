/*
 * Collects the feature's five Koin modules, building a new list on each read of modules.
 */
package com.ixvaza.featureRechargesPaymentWebview.di

import org.koin.core.module.Module

object FeatureRechargesPaymentWebViewModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule,
            repositoryModule,
            serviceModule,
            viewModelModule,
            gsonAdapterApplierModule
        )
}
