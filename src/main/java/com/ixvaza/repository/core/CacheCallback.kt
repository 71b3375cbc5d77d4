/*
 * Wraps a DataCallback so that each successful result is first stored in the cache under the given
 * key, with a policy chosen from that data, and only then handed to the wrapped callback. Errors
 * and session expiry pass straight through without touching the cache.
 */
package com.ixvaza.repository.core

import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.CachePolicyProvider

class CacheCallback<T>(
    private val callback: DataCallback<T>,
    private val cache: Cache,
    private val key: CacheKey<T>,
    private val policyProvider: CachePolicyProvider<T>
) : DataCallback<T> {

    override fun onDataRetrieved(data: T) {
        cache.put(key, data, policyProvider.provideFor(data))
        callback.onDataRetrieved(data)
    }

    override fun onError(error: com.ixvaza.repository.core.RepositoryErrorLegacy) { callback.onError(error) }

    override fun onSessionExpired(message: String) { callback.onSessionExpired(message) }
}
