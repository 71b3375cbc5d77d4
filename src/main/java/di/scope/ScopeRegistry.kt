package di.scope

import org.koin.core.Koin
import platform.KoinPlatform

class ScopeRegistry(private val koin: Koin) {
    private val values: MutableMap<String, Any> = KoinPlatform.newMap()

    /**
     * Empties the stored values. The map itself is kept for reuse.
     */
    fun clear() {
        values.clear()
    }
}
