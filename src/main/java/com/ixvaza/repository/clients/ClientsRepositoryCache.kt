/*
 * Wraps another ClientsRepository with a cache. getCountries hands retrieveFromCacheIfValid the
 * cache, a fixed key, a PolicyEternal and a fetch lambda that delegates to the fallback
 * repository.
 */
package com.ixvaza.repository.clients

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryWithCacheTrait
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.policy.PolicyEternal
import com.model.ixvaza.model.Country

/**
 * @see ClientsRepository
 */
class ClientsRepositoryCache(
    private val fallback: ClientsRepository,
    private val cache: Cache
) : RepositoryWithCacheTrait, ClientsRepository {

    override fun getCountries(buyerId: Int, callback: DataCallback<List<Country>>) {
        retrieveFromCacheIfValid<List<Country>>(cache, Keys.countriesKey, callback, PolicyEternal(),
                fetch = { fallback.getCountries(buyerId, it) })
    }

    private object Keys {
        /**
         * The key holds no buyerId, so every buyerId reads and writes the same entry.
         */
        val countriesKey = CacheKey<List<Country>>(List::class.java, "COUNTRIES")
    }

}
