/*
 * Defines a Koin module with one Gson adapter applier, named TransactionConfigurationDeserializer,
 * which pairs the TransactionConfiguration type with a custom deserializer.
 */
package com.ixvaza.payments.services.configuration.di

import gsonapplier.gsonAdapterApplier
import com.ixvaza.payments.services.configuration.api.gsonadapter.TransactionConfigurationGsonAdapterDeclarations
import com.ixvaza.payments.services.configuration.model.TransactionConfiguration
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import org.koin.dsl.module

val gsonAdapterApplierModule = module {
    gsonAdapterApplier("TransactionConfigurationDeserializer") {
        val deserializer = TransactionConfigurationGsonAdapterDeclarations.TransactionConfigurationDeserializer()
        // Full generic type the deserializer is registered for
        val type = object : TypeToken<TransactionConfiguration>() {}.type
        // The registration ties this deserializer instance to the exact type token above, so the
        // deserializer is linked only to TransactionConfiguration.
        TypeAdapterRegistration(type, deserializer)
    }
}
