package app.location5

import app.activityresult.ResultRouter

interface LocationServicesChecker {

    /**
     * The result goes through callback, and may arrive only after a settings request routed
     * through resultAuthority.
     */
    fun ensureLocationEnabled(
        resultAuthority: ResultRouter,
        callback: (Boolean) -> Unit
    )

    /**
     * Check if location is enabled
     * If successful, call the callback with [true]
     * If unsuccessful, call the callback with [false]
     */
    fun isLocationEnabled(callback: (Boolean) -> Unit)
}
