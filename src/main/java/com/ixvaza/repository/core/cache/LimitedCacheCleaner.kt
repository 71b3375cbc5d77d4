/*
 * Ties a CacheCleaner to one type, so its holder can clear only that type's Cache and SyncCache;
 * forType takes the type from a reified parameter.
 */
package com.ixvaza.repository.core.cache

import java.lang.reflect.Type

class LimitedCacheCleaner(
    private val cacheCleaner: CacheCleaner,
    private val type: Type
) {

    fun clean() {
        cacheCleaner.clean(type)
    }

    companion object {
        inline fun <reified T : Any> forType(cacheCleaner: CacheCleaner) =
            LimitedCacheCleaner(cacheCleaner, T::class.java)
    }
}
