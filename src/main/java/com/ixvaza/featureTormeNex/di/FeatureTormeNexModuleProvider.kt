/*
 * Gathers this feature's Koin modules and Gson adapter registrations so the application can
 * include them when it sets up dependency injection and Gson.
 */
package com.ixvaza.featureTormeNex.di

import com.ixvaza.featureTormeNex.model.gsonadapters.TormeNexURLGsonAdapterAppliers
import gson.adapters.TypeAdapterRegistration
import org.koin.core.module.Module

object FeatureTormeNexModuleProvider {

    fun getModules(): List<Module> = listOf(repositoryModule, serviceModule)

    fun getGsonAdapterAppliers(): List<TypeAdapterRegistration> {
        val list = mutableListOf<TypeAdapterRegistration>()
        // Copies the registrations into a new list built on each call.
        TormeNexURLGsonAdapterAppliers.getJsonAdapters().apply { list.addAll(this) }
        return list
    }

}
