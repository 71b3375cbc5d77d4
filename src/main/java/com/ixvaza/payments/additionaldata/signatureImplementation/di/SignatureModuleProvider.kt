/*
 * Gathers the signature feature's five Koin modules into one list so they can be loaded together.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.di

import org.koin.core.module.Module

public object SignatureModuleProvider {
    /**
     * This getter builds a new list on each access, but the module values inside it are shared.
     */
    public val modules: List<Module> get() =
            listOf(
                navigationModule,
                repositoryModule,
                serviceModule,
                viewModelModule,
                gsonAdapterApplierModule,
            )
}
