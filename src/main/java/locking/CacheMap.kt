/*
 * Declares no members; it only types the result of LockFactories.createCacheMap.
 */
package locking

 interface CacheMap<K, V>
