/*
 * Keeps a string-keyed map of values for a Koin instance and exposes only clear.
 */
package di.scope

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

class ScopeRegistry(private val koin: Koin) {
    private val values: MutableMap<String, Any> = KoinPlatformTools.safeHashMap()

    fun clear() {
        values.clear()
    }
}
