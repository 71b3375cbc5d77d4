/*
 * Identifies a cache entry by type and name; data-class equality means the same pair always
 * reaches the same entry.
 */
package com.ixvaza.cps.repository.core.cache

import java.lang.reflect.Type

data class CacheKey<T>(
    val type: Type,
    val name: String
) {
    companion object {
        /**
         * T::class.java drops generic arguments, so List<A> and List<B> produce the same type.
         */
        inline fun <reified T> generate(key: String): CacheKey<T> = CacheKey(T::class.java, key)
    }
}
