package fenrezo

import app.di3.ModuleLoader

fun buildConfig(config: (ModuleLoader.() -> Unit)?): ModuleLoader {
    val loader= ModuleLoader.create()

    // A null config skips configuration, but eager instances are still created and the loader returned.
    config?.invoke(loader)

    loader.createEagerInstances()

    return loader
}
