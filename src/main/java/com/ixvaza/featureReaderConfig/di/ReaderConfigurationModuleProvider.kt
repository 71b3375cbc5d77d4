/*
 * Gathers the feature's four Koin modules and its Gson type adapter registrations into two lists,
 * which callers load into Koin or register with Gson.
 */
package com.ixvaza.featureReaderConfig.di

import com.ixvaza.featureReaderConfig.api.gsonadapter.ArrayListOfReaderConfigurationDeserializer
import com.ixvaza.featureReaderConfig.api.gsonadapter.ReaderConfigurationDeserializer
import com.ixvaza.featureReaderConfig.api.gsonadapter.ReaderUpdateDataSerializer
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import org.koin.core.module.Module
import gson.adapters.TypeAdapterRegistration

object ReaderConfigurationModuleProvider {

    /**
     * This is a getter, so each read builds a new list; the four modules are in this same package,
     * which is why they need no imports.
     */
    val modules: List<Module> get() = listOf(
        navigationModule,
        viewModelModule,
        serviceModule,
        repositoryModule
    )

    /**
     * Two registrations share the ReaderConfigurationUpdate type, one with the deserializer and
     * one with the serializer; the anonymous TypeToken subclass keeps the generic ArrayList
     * element type at runtime.
     */
    val deserializers: List<TypeAdapterRegistration> get() {
        return listOf(
            TypeAdapterRegistration(
                object : TypeToken<ReaderConfigurationUpdate>() {}.type,
                ReaderConfigurationDeserializer()
            ),
            TypeAdapterRegistration(
                object : TypeToken<ReaderConfigurationUpdate>() {}.type,
                ReaderUpdateDataSerializer()
            ),
            TypeAdapterRegistration(
                object : TypeToken<ArrayList<ReaderConfigurationUpdate>>() {}.type,
                ArrayListOfReaderConfigurationDeserializer()
            )
        )
    }
}
