/*
 * Provides LegacyLoginRepository as a Koin factory, so each request builds a fresh API client from
 * container dependencies and wraps it in LegacyLoginRepositoryCache as its fallback. The SyncCache
 * is stored in a named map keyed by class, so factory calls that receive the same map reuse one
 * cache.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.di

import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.LegacyLoginRepositoryApi
import com.ixvaza.onboardingLoginLegacyRepositoryImplementation.LegacyLoginRepositoryCache
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.LegacyLoginRepository
import com.ixvaza.repository.core.cache.SyncCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val repositoryModule = module {

    this.factory<LegacyLoginRepository> {

        val api = LegacyLoginRepositoryApi(
            serviceGenerator = this.get(),
            apiErrorHandler = this.get(),
            repositoryErrorHandler = this.get(),
            platformConfiguration = this.get(),
            systemInformation = this.get(),
            context = this.androidContext(),
            diskIO = this.get()
        )

        // Shared sync cache per repository type, created on first use
        val cacheMap = this.get<MutableMap<Class<*>, Any>>(named("SYNC_CACHE_MAP"))
        if (!cacheMap.containsKey(LegacyLoginRepository::class.java)) {
            cacheMap[LegacyLoginRepository::class.java] = SyncCache()
        }
        // The cast requires the entry under this key to be a SyncCache; any other value stored
        // there by other code would throw ClassCastException.
        val cache = cacheMap[LegacyLoginRepository::class.java]!! as SyncCache

        LegacyLoginRepositoryCache(
            fallback = api,
            cache = cache,
            diskIO = this.get()
        )
    }
}
