/*
 * Helpers for callback-based repositories that consult a Cache before fetching.
 * retrieveFromCacheIfValid asks the cache for a key and sends a valid item straight to the
 * caller's DataCallback. An expired item goes to fallbackSuccess, and any other item goes to the
 * fetch function along with a CacheCallback built from the caller's callback, cache, key and
 * policy provider. The getAfterFallback wrappers run a side action before forwarding success and
 * pass errors and session expiry through unchanged. policyProviderFor adapts one fixed CachePolicy
 * to the provider interface.
 */
package com.ixvaza.repository.core

import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.CachePolicyProvider
import com.ixvaza.repository.core.cache.policy.CachePolicy

interface RepositoryWithCacheTrait {

    fun <T> getAfterFallbackSuccessDataCallback(
        callback: DataCallback<in T>,
        fallbackSuccess: (T) -> Unit
    ): DataCallback<T> {
        return object : DataCallback<T> {
            override fun onDataRetrieved(data: T) {
                // fallbackSuccess runs first, so its effect is already in place when the wrapped
                // callback receives the data.
                fallbackSuccess(data)
                callback.onDataRetrieved(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {
                callback.onError(error)
            }

            override fun onSessionExpired(message: String) {
                callback.onSessionExpired(message)
            }
        }
    }

    fun getAfterFallbackSuccessEventCallback(
        callback: EventCallback,
        fallbackSuccess: () -> Unit
    ): EventCallback {
        return object : EventCallback {
            /**
             * As with the data wrapper, the side action runs before the caller is told of success,
             * and the other two events are forwarded untouched.
             */
            override fun onSuccess() {
                fallbackSuccess()
                callback.onSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                callback.onError(error)
            }

            override fun onSessionExpired(message: String) {
                callback.onSessionExpired(message)
            }
        }
    }

    /**
     * The provider ignores its data argument and returns the same policy for every value.
     */
    fun <T> policyProviderFor(policy: CachePolicy) = object : CachePolicyProvider<T> {
        override fun provideFor(data: T): CachePolicy {
            return policy
        }
    }

    fun <T> retrieveFromCacheIfValid(
        cache: Cache,
        key: CacheKey<T>,
        callback: DataCallback<in T>,
        cachePolicyProvider: CachePolicyProvider<T>,
        fallbackSuccess: ((T) -> Unit)? = null,
        fallbackOnInvalid: (cacheCallback: CacheCallback<T>) -> Unit
    ) {

        cache.get(key, object : Cache.Callback<T> {
            override fun onValidItem(value: T) {
                // A valid hit finishes here: the fetch function is never called and nothing is
                // written back to the cache.
                callback.onDataRetrieved(value)
            }

            // An expired item goes to fallbackSuccess when one is given, otherwise it counts as invalid
            override fun onValidExpiredItem(value: T) {
                // With fallbackSuccess given, the caller's callback is not invoked here, so
                // delivering the expired value is left to fallbackSuccess.
                if (fallbackSuccess != null) fallbackSuccess(value)
                else onInvalidItem()
            }

            override fun onInvalidItem() {
                // A new CacheCallback is built on each miss, bundling the caller's callback with
                // the cache, key and policy provider, and is handed to the fetch function to
                // receive its result.
                val cacheCallback = CacheCallback(callback, cache, key, cachePolicyProvider)
                fallbackOnInvalid(cacheCallback)
            }
        })
    }

    fun <T> retrieveFromCacheIfValid(
        cache: Cache,
        key: CacheKey<T>,
        callback: DataCallback<in T>,
        cachePolicy: CachePolicy,
        fallbackSuccess: ((T) -> Unit)? = null,
        fetch: (cacheCallback: CacheCallback<T>) -> Unit
    ) {
        // This overload wraps the single policy via policyProviderFor and delegates to the
        // provider-based version, so both take the same cache path.
        retrieveFromCacheIfValid(
            cache,
            key,
            callback,
            policyProviderFor(cachePolicy),
            fallbackSuccess,
            fetch
        )
    }
}
