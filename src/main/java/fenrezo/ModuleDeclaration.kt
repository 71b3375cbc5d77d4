package fenrezo

import org.koin.core.module.Module as KoinModule

fun createModule(isRoot: Boolean = false, moduleDeclaration: KoinModule.() -> Unit) : KoinModule {
    val module = KoinModule(isRoot);

    // The declaration runs right away, so the returned module is already populated.
    moduleDeclaration(module)

    return module
}
