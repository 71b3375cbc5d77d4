/*
 * Collects the feature's four Koin modules and its Gson deserializer registrations for the app to
 * install. Both getters build fresh lists on every read.
 */
package com.ixvaza.featureSocialTip.di

import com.ixvaza.featureSocialTip.api.network.SocialTipGsonAdapterDeclarations
import org.koin.core.module.Module
import gson.adapters.TypeAdapterRegistration

object SocialTipModuleProvider {
    val modules: List<Module>
        get() = listOf(
            navigationModule,
            repositoryModule,
            serviceModule,
            viewModelModule
        )

    val deserializers: List<TypeAdapterRegistration>
        get() = SocialTipGsonAdapterDeclarations.deserializers
}
