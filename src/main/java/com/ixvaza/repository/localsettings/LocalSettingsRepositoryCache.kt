/*
 * Wraps another local settings repository with a cache lookup under one fixed key. Reads try the
 * cache first and fall back to the wrapped repository. Saves go to the wrapped repository first,
 * with the cache write tied to the callback it is given.
 */
package com.ixvaza.repository.localsettings

import app.settings.LocalSettings
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryWithCacheTrait
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.policy.PolicyEternal

class LocalSettingsRepositoryCache(private val fallback: LocalSettingsRepository,
                                   private val cache: Cache)
    : RepositoryWithCacheTrait, LocalSettingsRepository {

    override fun getSettings(callback: DataCallback<LocalSettings>) {
        this.retrieveFromCacheIfValid(
                cache = this.cache,
                key = Keys.LOCAL_SETTINGS_KEY,
                callback = callback,
                cachePolicy = PolicyEternal()
        ) {
            // The fallback path receives the caller's own callback, so its result goes straight to
            // the caller.
            fallback.getSettings(callback)
        }
    }

    override fun saveSettings(settings: LocalSettings, callback: EventCallback) {
        fallback.saveSettings(settings, this.getAfterFallbackSuccessEventCallback(callback) {
            cache.put(Keys.LOCAL_SETTINGS_KEY, settings, PolicyEternal())
        })
    }

    private object Keys {

        /**
         * Reads and saves must share this key, or saved settings would never be found by
         * getSettings.
         */
        val LOCAL_SETTINGS_KEY = CacheKey<LocalSettings>(type = LocalSettings::class.java,
                name = "LocalSettingsRepositoryCache.LOCAL_SETTINGS_KEY")

    }

}
