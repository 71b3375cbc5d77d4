/*
 * Exposes this feature's three Koin modules and one merged list of its deserializer registrations.
 */
package com.ixvaza.selfManagment.di

import com.ixvaza.selfManagment.api.gsonadapter.LendingsGsonAdapterDeclarations
import com.ixvaza.selfManagment.api.gsonadapter.WebUrlGsonAdapterDeclarations
import gson.adapters.TypeAdapterRegistration

object SelfManagmentModuleProvider {
    fun getModules() = listOf(viewModelModule, serviceModule, repositoryModule)

    /**
     * Builds a new list on each call, with the web URL registrations first and the lendings ones
     * after; adding to it leaves both declaration sources unchanged.
     */
    fun getDeserializers(): MutableList<TypeAdapterRegistration> {
        val list = mutableListOf<TypeAdapterRegistration>()
        list.addAll(WebUrlGsonAdapterDeclarations.getDeserializers())
        list.addAll(LendingsGsonAdapterDeclarations.getDeserializers())
        return list
    }
}
