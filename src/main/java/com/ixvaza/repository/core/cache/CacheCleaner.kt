/*
 * Empties whole per-type caches. Both maps link a Java type to its Cache and SyncCache, and
 * cleaning one type empties both of them. A type missing from a map is skipped.
 */
package com.ixvaza.repository.core.cache

import java.lang.reflect.Type

class CacheCleaner(
    @PublishedApi internal val cacheMap: Map<Type, Cache>,
    @PublishedApi internal val syncCacheMap: Map<Type, SyncCache>
) {

    inline fun <reified T : Any> clean() {
        clean(T::class.java)
    }

    fun cleanAll() {
        cacheMap.forEach { (_, cache) ->
            cache.invalidateAll()
        }
        syncCacheMap.forEach { (_, syncCache) ->
            syncCache.invalidateAll()
        }
    }

    fun clean(type: Type) {
        cacheMap[type]?.invalidateAll()
        syncCacheMap[type]?.invalidateAll()
    }

}
