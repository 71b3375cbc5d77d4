/*
 * Gathers what the host app installs for this feature: one Gson deserializer for TransactionKey
 * and the four Koin modules.
 */
package com.ixvaza.taponphone.koin

import com.telvavel.ixvaza.deserializers.TransactionKeyDeserializer
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.TransactionKey
import gson.adapters.TypeAdapterRegistration

object TapOnPhoneModulesProvider {
    /**
     * Each access builds a new list and a new deserializer.
     */
    val deserializers
        get(): List<TypeAdapterRegistration> {
            val deserializer = TransactionKeyDeserializer()

            // The anonymous TypeToken subclass keeps the TransactionKey type at runtime for the
            // registration.
            val type = object : TypeToken<TransactionKey>() {}.type
            return listOf(TypeAdapterRegistration(type, deserializer))
        }


    val modules get() = listOf(navigationModule, serviceModule, repositoryModule, viewModelModule)
}
