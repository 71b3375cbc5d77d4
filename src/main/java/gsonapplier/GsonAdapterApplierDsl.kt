package gsonapplier

import gson.adapters.TypeAdapterRegistration
import org.koin.core.definition.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Declares one Gson adapter under its own name. The bind makes it part of
 * getAll<TypeAdapterRegistration>(), which the API module adds to its Gson builder.
 */
fun Module.gsonAdapterApplier(
    name: String,
    definition: Definition<TypeAdapterRegistration>
): KoinDefinition<out TypeAdapterRegistration> =
    factory(named(name), definition) bind TypeAdapterRegistration::class
