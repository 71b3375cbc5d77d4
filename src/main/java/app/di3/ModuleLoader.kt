package app.di3

import zu.b_2

/**
 * Instances come only from create().
 */
class ModuleLoader private constructor() {

    val registry: uu.a_2 = uu.a_2()

    /**
     * Never changed here, so registerModules always passes true.
     */
    private var enabled = true

    companion object {
        fun create() = ModuleLoader()
    }

    private fun registerModules(actualModules: List<org.koin.core.module.Module>) {
        registry.g(
            actualModules,
            enabled
        )
    }

    fun start() {
        registry.a()
    }

    fun stop() {
        registry.b()
    }

    /**
     * Returns this so calls can be chained after create().
     */
    fun load(modules: List<org.koin.core.module.Module>): ModuleLoader {
        // With INFO logging enabled, registration is timed and the definition count is logged
        if (registry.e().g(b_2.INFO)) {

            fv.a_2.a(fun() {
                registerModules(modules)
            }).also {
                val count = registry.d().l()
                registry.e().f("loaded $count definitions - $it ms")
            }

        } else {
            registerModules(modules)
        }

        return this
    }

}
