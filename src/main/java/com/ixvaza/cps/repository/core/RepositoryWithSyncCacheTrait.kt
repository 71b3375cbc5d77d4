/*
 * Serves repository reads from a SyncCache and calls the fallback only when the cached entry is
 * invalid, or when it is expired and expired entries are not accepted. A successful fallback
 * result is stored under the same key, with a policy derived from that data.
 */
package com.ixvaza.cps.repository.core

import com.ixvaza.cps.repository.core.cache.CacheKey
import com.ixvaza.cps.repository.core.cache.CachePolicyProvider
import com.ixvaza.cps.repository.core.cache.CacheResponse
import com.ixvaza.cps.repository.core.cache.SyncCache

open class RepositoryWithSyncCacheTrait {

    private suspend fun <E : Any, T : Any> proceedOnInvalid(
        cache: SyncCache,
        key: CacheKey<T>,
        cachePolicyProvider: CachePolicyProvider<T>,
        fallbackFun: suspend () -> RepositoryResponse<E, T>
    ): RepositoryResponse<E, T> {
        val response = fallbackFun()
        // Errors are returned without being cached, so the next call for the key runs the fallback
        // again.
        if (response is RepositoryResponse.Success) {
            cache.put<T>(key, response.data, cachePolicyProvider.provideFor(response.data))
        }
        return response
    }

    /**
     * When useExpiredAsValid is true, an Expired entry is returned as Success without calling
     * fallbackFun; otherwise it is handled like Invalid.
     */
    suspend fun <E : Any, T : Any> retrieveFromCacheIfValid(
        cache: SyncCache,
        key: CacheKey<T>,
        cachePolicyProvider: CachePolicyProvider<T>,
        useExpiredAsValid: Boolean = false,
        fallbackFun: suspend () -> RepositoryResponse<E, T>
    ): RepositoryResponse<E, T> =
        when (val response = cache.get(key)) {
            is CacheResponse.Valid -> RepositoryResponse.Success(response.item)
            is CacheResponse.Expired -> if (useExpiredAsValid) RepositoryResponse.Success(response.item) else proceedOnInvalid(cache, key, cachePolicyProvider, fallbackFun)
            is CacheResponse.Invalid -> proceedOnInvalid(cache, key, cachePolicyProvider, fallbackFun)
        }
}
