/*
 * Bundles a Koin container, a scope and optional parameters into one value.
 */
package app.di5

import org.koin.core.Koin
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class InstanceContext(
    val koin: Koin,
    val scope: Scope,
    val parameters: ParametersHolder? = null,
)
