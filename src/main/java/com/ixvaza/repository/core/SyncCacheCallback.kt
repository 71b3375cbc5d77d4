/*
 * Wraps a DataCallback so every retrieved value is written to a SyncCache, using the policy the
 * provider picks for that value. Errors and session expiry reach the delegate without any cache
 * write.
 */
package com.ixvaza.repository.core

import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.CachePolicyProvider
import com.ixvaza.repository.core.cache.SyncCache

/**
 * Stores retrieved data in the cache before passing it on to the wrapped callback.
 */
class SyncCacheCallback<T>(
    callback: DataCallback<in T>,
    cache: SyncCache,
    key: CacheKey<T>,
    policyProvider: CachePolicyProvider<T>
) : DataCallback<T> {

    /**
     * The cast narrows the contravariant callback to DataCallback<T>; this class only ever passes
     * it values of type T.
     */
    private val delegate = callback as DataCallback<T>
    private val cache = cache
    private val key = key
    private val policyProvider = policyProvider

    override fun onDataRetrieved(data: T) {
        // The put happens before the delegate call, so the cache already holds the value when the
        // delegate receives it.
        cache.put(key, data, policyProvider.provideFor(data))
        delegate.onDataRetrieved(data)
    }

    override fun onError(error: RepositoryErrorLegacy) {
        delegate.onError(error)
    }

    override fun onSessionExpired(message: String) {
        delegate.onSessionExpired(message)
    }
}
