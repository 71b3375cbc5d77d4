/*
 * Builds a Koin module that exposes the given adapter registrations as one named list.
 */
package com.ixvaza.platform

import gson.adapters.TypeAdapterRegistration
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object PlatformDeserializersProvider {

    fun getModule(deserializers: List<List<TypeAdapterRegistration>> = emptyList()): Module {
        return module {
            single(qualifier = named(NamedKeys.PLATFORM_DESERIALIZERS)) {
                // Groups are joined in order, so the default empty argument binds an empty list.
                deserializers.flatten()
            }
        }
    }
}
