/*
 * Stores values per CacheKey together with the CachePolicy given at put, and answers reads through
 * a Callback rather than a return value. A read first drops any entry whose policy is not valid
 * and reports it as invalid. A valid entry is then reported as either expired or current.
 */
package com.ixvaza.repository.core.cache

import com.ixvaza.repository.core.cache.policy.CachePolicy

class Cache @PublishedApi internal constructor() {

    private val items = HashMap<CacheKey<*>, CacheItem<*>>()

    /**
     * Evicting on read means a later get on the same key misses without consulting the policy
     * again.
     */
    private fun <T> getValidItem(key: CacheKey<T>): CacheItem<T>? {
        val item = getItem(key)
        return if (item != null) {
            if (!item.policy.isValid()) {
                items.remove(key)
                null
            } else {
                item
            }
        } else {
            return null
        }
    }

    /**
     * The unchecked cast holds because put only stores a CacheItem<T> under a CacheKey<T>.
     */
    private fun <T> getItem(key: CacheKey<T>): CacheItem<T>? = items[key] as CacheItem<T>?

    interface Callback<T> {
        fun onValidItem(value: T)
        fun onValidExpiredItem(value: T)
        fun onInvalidItem()
    }

    /**
     * Exactly one callback runs per call, and an expired entry reaches onValidExpiredItem only if
     * its policy still reports valid.
     */
    fun <T> get(key: CacheKey<T>, callback: Callback<T>) {
        getValidItem(key)?.let { item ->
            if (item.policy.isExpired()) {
                callback.onValidExpiredItem(item.data)
            } else {
                callback.onValidItem(item.data)
            }
        } ?: callback.onInvalidItem()
    }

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
