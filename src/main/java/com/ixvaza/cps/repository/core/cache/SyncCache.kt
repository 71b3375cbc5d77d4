/*
 * Contract for a synchronous key-value cache where each entry carries its own CachePolicy, with
 * lookups reporting validity through CacheResponse.
 */
package com.ixvaza.cps.repository.core.cache

import com.ixvaza.cps.repository.core.cache.policy.CachePolicy

interface SyncCache {
    fun <T> put(key: CacheKey<T>, value: T, policy: CachePolicy)
    fun <T> get(key: CacheKey<T>): CacheResponse<T>
    fun <T> invalidate(key: CacheKey<T>)
    fun invalidateAll()
}
