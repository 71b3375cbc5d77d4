package fenrezo

import injection.KoinModule

fun createModule(isRoot: Boolean = false, moduleDeclaration: KoinModule.() -> Unit) : KoinModule {
    val module = KoinModule(isRoot = isRoot);

    // The declaration runs right away, so the returned module is already populated.
    moduleDeclaration(module)

    return module
}
