/*
 * Result of a SyncCache read: Invalid holds nothing, while Valid and Expired carry the value.
 */
package com.ixvaza.repository.core.cache

sealed class CacheResponse<T> {
    class Valid<T> constructor(val item: T) : CacheResponse<T>()
    class Invalid<T> : CacheResponse<T>()
    class Expired<T> constructor(val item: T) : CacheResponse<T>()
}
