/*
 * Wraps one Koin container whose lifecycle callers drive: create() builds the loader, load
 * registers modules and returns the same loader so calls chain, createEagerInstances builds eager
 * definitions, and close shuts the container down. Registration always passes allowOverride, which
 * starts true and is never changed here.
 */
package app.di3

import org.koin.core.logger.Level
import org.koin.core.time.measureDuration

class ModuleLoader private constructor() {

    val registry: org.koin.core.Koin = org.koin.core.Koin()

    private var allowOverride = true

    companion object {
        fun create() = ModuleLoader()
    }

    private fun registerModules(actualModules: List<org.koin.core.module.Module>) {
        registry.loadModules(
            actualModules,
            allowOverride
        )
    }

    fun close() {
        registry.close()
    }

    fun createEagerInstances() {
        registry.createEagerInstances()
    }

    fun load(modules: List<org.koin.core.module.Module>): ModuleLoader {
        // With INFO logging enabled, registration is timed and the definition count is logged
        if (registry.logger.isAt(Level.INFO)) {

            measureDuration(fun() {
                registerModules(modules)
            }).also {
                // This is the size of the whole registry, so after several loads it also counts
                // definitions from earlier calls.
                val count = registry.instanceRegistry.size()
                registry.logger.info("loaded $count definitions - $it ms")
            }

        } else {
            registerModules(modules)
        }

        return this
    }

}
