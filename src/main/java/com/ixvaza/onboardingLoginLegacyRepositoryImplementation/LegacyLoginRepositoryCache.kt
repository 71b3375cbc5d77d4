/*
 * Caching decorator around another login repository that keeps login data in a SyncCache under one
 * fixed key. Its policy provider returns PolicyEternal for every value. Both login variants answer
 * from the cache when the entry is valid and otherwise delegate to the fallback. The suspend path
 * also stores the user token on success, while the callback path wraps the caller's callback in
 * SyncCacheCallback. Logout clears the token and the cache entry before delegating.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation

import com.ixvaza.onboardingLoginLegacyRepositoryPublic.LegacyLoginRepository
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.RepositoryWithSyncCacheTrait
import com.ixvaza.repository.core.SyncCacheCallback
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.CachePolicyProvider
import com.ixvaza.repository.core.cache.CacheResponse
import com.ixvaza.repository.core.cache.SyncCache
import com.ixvaza.repository.core.cache.policy.CachePolicy
import com.ixvaza.repository.core.cache.policy.PolicyEternal
import com.ixvaza.repository.core.disk.DiskIO
import com.model.ixvaza.model.MaterialLoginData
import app.error.model.RemoteError2

class LegacyLoginRepositoryCache(
    private val fallback: LegacyLoginRepository,
    private val cache: SyncCache,
    private val diskIO: DiskIO
) : LegacyLoginRepository {

    private companion object {
        /**
         * The single key shared by every read, lookup and invalidation in this class.
         */
        object Keys {
            val LOGIN_DATA = CacheKey<MaterialLoginData>(MaterialLoginData::class.java, "LOGIN_DATA")
        }
    }

    private val cacheTrait = RepositoryWithSyncCacheTrait()
    private val cachePolicyProvider = object : CachePolicyProvider<MaterialLoginData> {
        override fun provideFor(data: MaterialLoginData): CachePolicy {
            return PolicyEternal()
        }
    }

    override suspend fun getLoginData(
        username: String,
        password: String,
        versionCode: String,
        versionName: String,
        hasNfc: Boolean
    ): RepositoryResponse<out AuthenticationError, out MaterialLoginData> {
        // A valid cached entry is returned without calling the fallback; otherwise the block below
        // runs and its response is returned.
        return cacheTrait.retrieveFromCacheIfValid(
            cache,
            Keys.LOGIN_DATA,
            cachePolicyProvider
        ) {
            fallback.getLoginData(username, password, versionCode, versionName, hasNfc)
                .apply{
                    // Only successful responses touch the stored token, so an error leaves any
                    // earlier token in place.
                    if(this is RepositoryResponse.Success){
                       saveToken(data.user.token)
                    }
                }
        }
    }

    override fun getLoginData(hasNfc: Boolean, callback: DataCallback<in MaterialLoginData>) {
        // First check the sync cache INMEDIATE
        when (val response = cache.get(Keys.LOGIN_DATA)) {
            is CacheResponse.Valid -> callback.onDataRetrieved(response.item)
            is CacheResponse.Expired, is CacheResponse.Invalid -> {
                // Hands the caller's callback to the wrapper together with the cache, key and
                // policy provider. This path never saves the token.
                val syncCacheCallback =
                    SyncCacheCallback(callback, cache, Keys.LOGIN_DATA, cachePolicyProvider)
                fallback.getLoginData(hasNfc, syncCacheCallback)
            }
        }
    }

    private fun saveToken(id: String?) {
        // A null id clears the stored token. This key must match wherever the SDK token is read.
        if (id != null) diskIO.saveObject("ixvaza.key_sdk_user_token", id) else clearToken()
    }

    private fun clearToken() {
        diskIO.removeObject("ixvaza.key_sdk_user_token")
    }

    override suspend fun logout(): RepositoryResponse<RemoteError2,Unit> {
        // The token and the cached login data are cleared before the remote logout, whatever that
        // call returns.
        clearToken()
        cache.invalidate(Keys.LOGIN_DATA)
        return fallback.logout()
    }
}
