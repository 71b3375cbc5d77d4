package app.koin

import org.koin.core.scope.Scope

/**
 * Adds getEventTracker, which returns a Scope, to the koin holder.
 */
interface AppDependencies : KoinHolder {
    fun getEventTracker(): Scope
}
