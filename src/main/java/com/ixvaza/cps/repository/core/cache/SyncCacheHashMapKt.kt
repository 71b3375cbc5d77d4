/*
 * Returns the SyncCache registered for T's class. On the first request for that class it creates
 * an empty SyncCacheHashMap and stores it in the map.
 */
@file:JvmName("SyncCacheHashMapKt")

package com.ixvaza.cps.repository.core.cache

import java.lang.reflect.Type

inline fun <reified T> resolveSyncCacheForType(map: MutableMap<Type, SyncCache>): SyncCache {
    if (!map.containsKey(T::class.java)) {
        map[T::class.java] = SyncCacheHashMap()
    }

    return map[T::class.java]!!
}
