/*
 * Suspending counterpart of the cache trait: it reads a SyncCache and returns a RepositoryResponse
 * instead of calling callbacks. A Valid item becomes a Success directly. An Invalid item, or an
 * Expired one unless useExpiredAsValid is set, runs fallbackFun, and proceedOnInvalid stores only
 * successful results.
 */
package com.ixvaza.repository.core

import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.CachePolicyProvider
import com.ixvaza.repository.core.cache.CacheResponse
import com.ixvaza.repository.core.cache.SyncCache

open class RepositoryWithSyncCacheTrait {

    private suspend fun <E, T> proceedOnInvalid(
        cache: SyncCache,
        key: CacheKey<T>,
        cachePolicyProvider: CachePolicyProvider<T>,
        fallbackFun: (suspend () -> RepositoryResponse<out E, out T>)
    ): RepositoryResponse<out E, out T> {
        val response = fallbackFun()

        if (response is RepositoryResponse.Success) {
            // The policy is chosen per value, so a provider can give different data different
            // policies. Error responses are returned without touching the cache, leaving any old
            // entry in place.
            cache.put(key, response.data, cachePolicyProvider.provideFor(response.data))
        }

        return response
    }

    suspend fun <E, T> retrieveFromCacheIfValid(
        cache: SyncCache,
        key: CacheKey<T>,
        cachePolicyProvider: CachePolicyProvider<T>,
        useExpiredAsValid: Boolean = false,
        fallbackFun: suspend () -> RepositoryResponse<out E, out T>
    ): RepositoryResponse<out E, out T> {

        return when (val response = cache.get(key)) {
            is CacheResponse.Valid -> RepositoryResponse.Success(response.item)

            is CacheResponse.Invalid -> proceedOnInvalid(cache, key, cachePolicyProvider, fallbackFun)

            is CacheResponse.Expired -> {

                // By default an expired entry is refetched; with useExpiredAsValid true, the stale
                // item is returned as Success and fallbackFun does not run.
                if (!useExpiredAsValid)
                    proceedOnInvalid(cache, key, cachePolicyProvider, fallbackFun)
                else RepositoryResponse.Success(response.item)
            }
        }
    }
}
