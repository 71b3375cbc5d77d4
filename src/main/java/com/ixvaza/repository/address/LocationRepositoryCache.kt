/*
 * Puts a cache in front of another LocationRepository. Each lookup picks a cache key and a new
 * PolicyEternal, then calls retrieveFromCacheIfValid from RepositoryWithCacheTrait. It passes a
 * fetch lambda that queries fallback with the callback the trait supplies. Province and city keys
 * are built once per parent element and kept in maps. The maps sit in the companion object, so
 * every instance shares them, and entries are never removed.
 */
package com.ixvaza.repository.address

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryWithCacheTrait
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.policy.PolicyEternal
import com.model.ixvaza.model.Address

class LocationRepositoryCache(private val fallback: LocationRepository, private val cache: Cache)
    : RepositoryWithCacheTrait,
        LocationRepository {

    private companion object {
        /**
         * Because it sits in the companion, every LocationRepositoryCache shares these keys and
         * both maps.
         */
        object Keys {
            /**
             * The cast is unchecked: at runtime the key holds only the raw List class, since the
             * element type is erased.
             */
            val countries: CacheKey<List<Address.LocationElement>> =
                    CacheKey(List::class.java as Class<List<Address.LocationElement>>,
                            "countries")

            /**
             * Lookups depend on LocationElement's equals and hashCode. An element that is equal
             * but differently built still finds the stored key.
             */
            val provinces = mutableMapOf<Address.LocationElement, CacheKey<List<Address.LocationElement>>>()
            val cities = mutableMapOf<Address.LocationElement, CacheKey<List<Address.LocationElement>>>()
        }
    }

    override fun getCountries(callback: DataCallback<in List<Address.LocationElement>>) {
        val cachePolicy = PolicyEternal()

        retrieveFromCacheIfValid(cache = cache,
                key = Keys.countries,
                callback = callback,
                cachePolicy = cachePolicy) { fallback.getCountries(it) }
    }

    override fun getProvinces(country: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>) {
        val cachePolicy = PolicyEternal()
        // For example, a country with id 7 gets the path "countries/7/provinces", and later calls
        // with an equal element reuse that key object.
        val cacheKey = Keys.provinces.getOrPut(country) {
            CacheKey(List::class.java
                    as Class<List<Address.LocationElement>>,
                    "countries/${country.id}/provinces")
        }

        retrieveFromCacheIfValid(cache = cache,
                key = cacheKey,
                callback = callback,
                cachePolicy = cachePolicy) { fallback.getProvinces(country, it) }
    }

    override fun getCities(province: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>) {
        val cachePolicy = PolicyEternal()

        // The "provinces/" prefix keeps city keys apart from "countries" and from province keys,
        // even when a province and a country have the same id.
        val cacheKey = Keys.cities.getOrPut(province) {
            CacheKey(
                    List::class.java as Class<List<Address.LocationElement>>,
                    "provinces/${province.id}/cities"
            )
        }

        retrieveFromCacheIfValid(
                cache = cache,
                key = cacheKey,
                callback = callback,
                cachePolicy = cachePolicy,
                fetch = { fallback.getCities(province, it) }
        )
    }
}
