/*
 * Keeps SyncCache entries in memory in a HashMap. Entries stay until they are invalidated, cleared
 * or overwritten by put. Their policy is checked only when get reads them, so an entry that reads
 * back as Invalid stays in the map.
 */
package com.ixvaza.cps.repository.core.cache

import com.ixvaza.cps.repository.core.cache.policy.CachePolicy

import java.util.HashMap

class SyncCacheHashMap: SyncCache {
   private val itemsByKey = HashMap<CacheKey<*>, CacheItem<*>>()

   @Suppress("UNCHECKED_CAST")
   private fun <T> findItem(key: CacheKey<T>): CacheItem<T>? {
      // The cast is unchecked because the map stores entries without their type parameter.
      val cacheItem: CacheItem<T>? =  itemsByKey[key] as CacheItem<T>?

      return cacheItem
   }

   override fun <T> get(key: CacheKey<T>): CacheResponse<T> {
      val internalItem = findItem(key)

      return when{
         internalItem == null ->
            CacheResponse.Invalid()
         // Validity is checked before expiry. With a default PolicyExpirationTime an expired entry
         // is already invalid, so Expired appears only when invalidateOnExpiration is false.
         !internalItem.policy.isValid() ->
            CacheResponse.Invalid()
         internalItem.policy.isExpired() ->
            CacheResponse.Expired(internalItem.data)
         else ->
            CacheResponse.Valid(internalItem.data)
      }
   }

   override fun <T> invalidate(key: CacheKey<T>){
      if(findItem(key) != null){
         // A missing key is left alone, so invalidating it twice is harmless.
         itemsByKey.remove(key)
      }
   }

   override fun invalidateAll(){
      itemsByKey.clear()
   }

   override fun <T> put(key: CacheKey<T>, value: T, policy: CachePolicy) {
      itemsByKey[key] = CacheItem(value, policy)
   }
}
