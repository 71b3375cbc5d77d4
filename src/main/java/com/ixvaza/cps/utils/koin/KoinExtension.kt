/*
 * Registers named GsonAdapterApplier factories in a Koin module, so several appliers can coexist
 * and are told apart by a string name.
 */
package com.ixvaza.cps.utils.koin

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import org.koin.core.definition.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

fun Module.gsonAdapterApplier(
    name: String,
    definition: Definition<GsonAdapterApplier>
): KoinDefinition<out GsonAdapterApplier> {
    val qualifier = named(name)
    // factory builds a fresh instance on each lookup, and bind also registers it under the
    // GsonAdapterApplier type.
    return factory(qualifier, definition) bind GsonAdapterApplier::class
}
