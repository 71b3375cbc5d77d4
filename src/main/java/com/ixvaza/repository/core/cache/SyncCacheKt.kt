/*
 * Returns the Cache or SyncCache stored for a reified type, creating and storing an empty one on
 * first request. Later calls for that type share it, and the !! cannot fail.
 */
@file:JvmName("SyncCacheKt")

package com.ixvaza.repository.core.cache

import java.lang.reflect.Type

@PublishedApi
internal inline fun <reified T : Any> resolveCacheForType(
    map: MutableMap<Type, Cache>
): Cache {
    if (!map.containsKey(T::class.java)) {
        map[T::class.java] = Cache()
    }
    return map[T::class.java]!!
}

@PublishedApi
internal inline fun <reified T : Any> resolveSyncCacheForType(
    map: MutableMap<Type, SyncCache>
): SyncCache {
    if (!map.containsKey(T::class.java)) {
        map[T::class.java] = SyncCache()
    }
    return map[T::class.java]!!
}
