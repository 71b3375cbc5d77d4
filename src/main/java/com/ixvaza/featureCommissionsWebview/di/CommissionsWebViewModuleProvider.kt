/*
 * Collects this feature's five Koin modules so the app can load them together.
 */
package com.ixvaza.featureCommissionsWebview.di

object CommissionsWebViewModuleProvider {
    val modules
        get() = listOf(
            navigationModule,
            repositoryModule,
            serviceModule,
            viewModelModule,
            gsonAdapterApplierModule,
        )
}
