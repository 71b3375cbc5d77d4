/*
 * Supplies this push feature's wiring: no Gson type adapters and a single Koin module.
 */
package com.ixvaza.featurePushnotificationIndigitall.di

import gson.adapters.TypeAdapterRegistration
import org.koin.core.module.Module

object CloudMessagingIndigitallModulesProvider {
    fun getDeserializers(): List<TypeAdapterRegistration> {
        return emptyList()
    }

    fun getModules(): List<Module> {
        return listOf(serviceModule)
    }
}
