package com.ixvaza.repository.core.cache

import com.ixvaza.repository.core.cache.policy.CachePolicy

/**
 * Allows retrieving basic policies relationships directly without any kind of strategy
 * Leaving the responsibility of which behaviour should be executed to the caller.
 */
class SyncCache @PublishedApi internal constructor() {

    private val items = HashMap<CacheKey<*>, CacheItem<*>>()

    /**
     * The unchecked cast holds because put only stores a CacheItem of T under a CacheKey of T.
     */
    private fun <T> getItem(key: CacheKey<T>): CacheItem<T>? = items[key] as CacheItem<T>?

    fun <T> get(key: CacheKey<T>): CacheResponse<T> = getItem(key)?.let {
        // Unlike Cache, an invalid entry is reported but left in the map. Validity is checked
        // first, so an entry that is both invalid and expired returns Invalid.
        when {
            !it.policy.isValid() -> CacheResponse.Invalid()
            it.policy.isExpired() -> CacheResponse.Expired(it.data)
            else -> CacheResponse.Valid(it.data)
        }
    } ?: CacheResponse.Invalid()

    fun <T> invalidate(key: CacheKey<T>) {
        getItem(key)?.let {
            val removed = items.remove(key)
        }
    }

    fun invalidateAll() = items.clear()

    fun <T> put(key: CacheKey<T>, value: T, policy: CachePolicy) {
        items.put(key, CacheItem(value, policy))
    }

}
