/*
 * Puts a cache in front of another InventoryRepository. Each request first finds or creates a
 * CacheKey for its arguments. It then passes that key, the callback, a PolicyEternal and a lambda
 * that forwards to the fallback to retrieveFromCacheIfValid from RepositoryWithCacheTrait. The
 * keys are kept in maps in a private companion object, so every instance of this class shares
 * them. Each map gains one entry for every new user and subsidiary pair, or for every new
 * subsidiary.
 */
package com.ixvaza.repository.inventory

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryWithCacheTrait
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.policy.PolicyEternal
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.MaterialDiscount
import products.ProductsWithTaxes

class InventoryRepositoryCache(private val fallback: InventoryRepository, private val cache:Cache):
    InventoryRepository, RepositoryWithCacheTrait {

    override fun getProductsWithTaxes(userId:Int, currentSubsidiaryId: Int, callback: DataCallback<ProductsWithTaxes>) {
        // Because the pair is a data class, equal ids always find the same stored CacheKey.
        val id = UserIdAndSubsidiaryId(userId, currentSubsidiaryId)
        var key: CacheKey<ProductsWithTaxes>? = Keys.PRODUCTS_WITH_TAXES[id]
        // The first request for a pair creates its key, named by the pair's toString, and stores
        // it so later calls reuse it.
        if (key == null) {
            key = CacheKey(ProductsWithTaxes::class.java, id.toString())
            Keys.PRODUCTS_WITH_TAXES[id] = key
        }
        retrieveFromCacheIfValid(cache, key, callback, PolicyEternal()) {fallback.getProductsWithTaxes(userId, currentSubsidiaryId, it)}
    }

    override fun getCategories(subsidiaryId: Int, callback: DataCallback<HashMap<String, Category>>) {
        // getOrPut makes one key per subsidiary. Subsidiary 5 gets "CATEGORIES/5", which is kept
        // apart from the "DISCOUNTS/5" key below.
        val key = Keys.CATEGORIES_BY_SUBSIDIARY.getOrPut(subsidiaryId) {
            CacheKey<HashMap<String, Category>>(HashMap::class.java, "CATEGORIES/$subsidiaryId")
        }
        retrieveFromCacheIfValid(cache, key, callback, PolicyEternal()) { fallback.getCategories(subsidiaryId, it) }
    }

    override fun getDiscounts(subsidiaryId: Int, callback: DataCallback<HashMap<String, MaterialDiscount>>) {
        val key = Keys.DISCOUNTS_BY_SUBSIDIARY.getOrPut(subsidiaryId) {
            CacheKey<HashMap<String, MaterialDiscount>>(HashMap::class.java, "DISCOUNTS/$subsidiaryId")
        }
        retrieveFromCacheIfValid(cache, key, callback, PolicyEternal()) { fallback.getDiscounts(subsidiaryId, it) }
    }

    private companion object {
        /**
         * The generated equals and hashCode use both ids, and the PRODUCTS_WITH_TAXES map depends
         * on them.
         */
        data class UserIdAndSubsidiaryId(val userId: Int, val currentSubsidiaryId: Int){

            /**
             * This text becomes the cache key name: user 7 in subsidiary 3 gives "7/3".
             */
            override fun toString(): String {
                return "$userId/$currentSubsidiaryId"
            }

        }

        object Keys {
            // One cache key per user and subsidiary pair
            val PRODUCTS_WITH_TAXES = mutableMapOf<UserIdAndSubsidiaryId, CacheKey<ProductsWithTaxes>>()
            /**
             * The type arguments are given because HashMap::class.java cannot carry them.
             */
            val CATEGORIES = CacheKey<HashMap<String, Category>>(HashMap::class.java, "CATEGORIES")
            val DISCOUNTS = CacheKey<HashMap<String, MaterialDiscount>>(HashMap::class.java, "DISCOUNTS")
            // One cache key per subsidiary for categories and discounts
            val CATEGORIES_BY_SUBSIDIARY = mutableMapOf<Int, CacheKey<HashMap<String, Category>>>()
            val DISCOUNTS_BY_SUBSIDIARY = mutableMapOf<Int, CacheKey<HashMap<String, MaterialDiscount>>>()
        }
    }
}
