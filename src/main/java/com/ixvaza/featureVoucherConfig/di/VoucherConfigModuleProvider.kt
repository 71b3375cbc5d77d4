/*
 * Exposes the feature's four Koin modules and the Gson deserializers declared for voucher types;
 * both getters build their value again on each access.
 */
package com.ixvaza.featureVoucherConfig.di

import org.koin.core.module.Module
import com.ixvaza.featureVoucherConfig.api.VoucherTypesGsonAdapterDeclarations
import gson.adapters.TypeAdapterRegistration

object VoucherConfigModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule,
            repositoryModule,
            serviceModule,
            viewModelModule
        )

    val deserializers: List<TypeAdapterRegistration>
        get() = VoucherTypesGsonAdapterDeclarations.deserializers
}
