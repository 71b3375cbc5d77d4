package app.koin

import org.koin.core.scope.Scope as Details

/**
 * Adds getEventTracker, which returns a Details, to the koin holder.
 */
interface AppDependencies : KoinHolder {
    fun getEventTracker(): Details
}
