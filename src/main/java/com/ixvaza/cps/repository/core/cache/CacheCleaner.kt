/*
 * Clears cached entries through a shared map of SyncCache instances keyed by type, either for one
 * type or for every registered type.
 */
package com.ixvaza.cps.repository.core.cache

import java.lang.reflect.Type

class CacheCleaner(
    val syncCacheMap: MutableMap<Type, SyncCache>
) {
    inline fun <reified T> clean(){
        clean(T::class.java)
    }

    fun clean(type: Type){
        // A type with no registered cache is silently ignored.
        syncCacheMap[type]?.invalidateAll()
    }

    fun cleanAll(){
        syncCacheMap.entries.forEach { entry ->
            entry.value.invalidateAll()
        }
    }
}
