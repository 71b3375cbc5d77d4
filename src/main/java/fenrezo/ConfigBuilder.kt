package fenrezo

import app.di3.ModuleLoader

fun buildConfig(config: (ModuleLoader.() -> Unit)?): ModuleLoader {
    val loader= ModuleLoader.create()

    // A null config skips configuration, but the loader is still stopped and returned.
    config?.invoke(loader)

    loader.stop()

    return loader
}
