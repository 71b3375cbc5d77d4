package app.koin

import jalvono.callbacks.Details

/**
 * Adds getEventTracker, which returns a Details, to the koin holder.
 */
interface AppDependencies : KoinHolder {
    fun getEventTracker(): Details
}
