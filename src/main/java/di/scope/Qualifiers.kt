/*
 * Tracks the scope qualifiers and open Koin scopes around one root scope, which is created at
 * construction and registered in init. loadModules only collects each module's scope qualifiers.
 * deleteScope drops a scope's instances from Koin and stops tracking it. close closes each tracked
 * scope, then empties both collections.
 */
package di.scope

import org.koin.core.scope.Scope as Details
import org.koin.core.Koin
import org.koin.core.module.Module as KoinModule
import platform.KoinPlatform
import org.koin.core.qualifier.Qualifier
import qualifiers.QualifierFactory
import qualifiers.QualifierHolder

class Qualifiers(private val koin: Koin) {
    /**
     * A set, so a qualifier declared by several modules is stored once.
     */
    private val scopeQualifiers = HashSet<QualifierHolder>()
    private val scopes: MutableMap<String, Details> = KoinPlatform.newMap()

    val rootScope: Details =
        Details(
            rootQualifier,
            "_root_",
            true,
            koin
        )

    companion object {
        val rootQualifier: Qualifier = QualifierFactory.ofName("_root_")
    }

    init {
        // Property initializers and init blocks run in declaration order, and rootScope is
        // declared above, so it is already set here.
        scopeQualifiers.add(rootScope.qualifier)
        scopes[rootScope.id] = rootScope
    }

    fun close() {
        // Scopes are closed while still in the map, and only then is the map cleared.
        closeAllScopes()
        scopes.clear()
        scopeQualifiers.clear()
    }

    fun loadModules(koinModules: Set<KoinModule>) {
        koinModules.forEach(::registerModule)
    }

    fun deleteScope(scope: Details) {
        koin.instances.dropScope(scope)
        scopes.remove(scope.id)
    }

    private fun closeAllScopes() {
        for (s in scopes.values) {
            s.close()
        }
    }

    private fun registerModule(module: KoinModule) {
        scopeQualifiers.addAll(module.scopeQualifiers)
    }
}
