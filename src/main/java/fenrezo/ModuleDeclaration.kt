/*
 * Creates a Module, applies the declaration block to it and returns it.
 */
package fenrezo

import org.koin.core.module.Module

fun createModule(isRoot: Boolean = false, moduleDeclaration: Module.() -> Unit) : Module {
    val module = Module(isRoot);

    moduleDeclaration(module)

    return module
}
