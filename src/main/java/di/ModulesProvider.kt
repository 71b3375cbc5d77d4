/*
 * Exposes the Koin modules to load, building a new list on each read.
 */
package di

import org.koin.core.module.Module

internal object ModulesProvider {
    internal val modules: List<Module>
        get() =
            listOf(
                appModule,
            )
}
